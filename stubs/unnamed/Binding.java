package unnamed;

/**
 * Stand-in for the UI library's binding of a layout to the object that receives its events, from a
 * library that no registry serves. It stays bound until its completion ends it (LifecycleHelper).
 */
public final class Binding {
    public final LayoutSpec layout;
    public final Object receiver;
    public final Object completion;
    public boolean bound = true;

    Binding(LayoutSpec layout, Object receiver, Object completion) {
        this.layout = layout;
        this.receiver = receiver;
        this.completion = completion;
    }
}
