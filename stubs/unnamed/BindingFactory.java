package unnamed;

/**
 * Stand-in for the UI library's binding factory, from a library that no registry serves.
 */
public final class BindingFactory {
    public static Binding create(LayoutSpec layout, Object receiver, Object completion) {
        return new Binding(layout, receiver, completion);
    }
}
