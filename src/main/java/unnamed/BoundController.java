/*
 * Controller that builds a Binding from a layout when it is constructed and dispatches that
 * Binding through LifecycleHelper when it is unbound.
 */
package unnamed;

public final class BoundController extends BaseController {

    public final Binding binding;

    public BoundController(ControllerHost host, LayoutSpec layout) {
        super(host, false);
        binding = BindingFactory.create(layout, this, this);
    }

    @Override
    public void onUnbind() {
        LifecycleHelper.dispatch(binding, this);
    }
}
