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
        // One screen back (the queue's clear pops the top screen).
        viewModel.taskQueue.clear();
        return UnitValue.INSTANCE;
    }
}
