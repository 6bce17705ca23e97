package unnamed;

/** The share screen's toolbar back: the screen closes. */
public final class PromocodeClickHandler extends Lambda implements Function1<Object, UnitValue> {
    public final PromocodeViewModel viewModel;

    public PromocodeClickHandler(PromocodeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object click) {
        viewModel.taskQueue.back();
        return UnitValue.INSTANCE;
    }
}
