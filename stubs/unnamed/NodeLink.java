package unnamed;

/**
 * Stand-in for the view library's link to a node, from a library that no registry serves.
 */
public abstract class NodeLink {
    public final ViewNode node;

    public NodeLink(ViewNode node) {
        this.node = node;
    }

    public ViewNode getNode() {
        return node;
    }
}
