package unnamed;

/** The reasons the client picks on the cancel screen. */
public final class ConfirmClickSource extends Lambda implements Function1<SourceView, SubscribableSource<ProviderPair>> {
    public static final ConfirmClickSource instance = new ConfirmClickSource();

    public ConfirmClickSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((SourceView) view).getReasonEvents();
    }
}
