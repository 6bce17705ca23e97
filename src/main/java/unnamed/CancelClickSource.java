package unnamed;

/** The done button of the cancel screen: cancel the order with the picked reason. */
public final class CancelClickSource extends Lambda implements Function1<SourceView, SubscribableSource<Object>> {
    public static final CancelClickSource instance = new CancelClickSource();

    public CancelClickSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((SourceView) view).getCancelClicks();
    }
}
