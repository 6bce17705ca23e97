package unnamed;

/** A failed cancel request is shown on the cancel screen. */
public final class StateRenderer extends Lambda implements Function1<CancelOrderFeature.Msg.Failure, UnitValue> {
    public final SourceView view;

    public StateRenderer(SourceView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object failure) {
        view.showError(((CancelOrderFeature.Msg.Failure) failure).error);
        return UnitValue.INSTANCE;
    }
}
