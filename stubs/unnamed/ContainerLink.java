package unnamed;

/**
 * Stand-in for the view library's link to a containing node, from a library that no registry
 * serves: the parent handle of a node inside a container.
 */
public final class ContainerLink extends NodeLink implements NodeHandle {
    public ContainerLink(ViewNode node) {
        super(node);
    }
}
