package unnamed;

public final class Flush extends Lambda implements Function1<ActionHost, UnitValue> {
    public static final Flush INSTANCE;

    public Flush() {
        super(1);
    }

    /**
     * Acts on the last fragment. Dialogs are tested first and dismissed; other fragments pop the
     * host. top is null only when the list is empty, which just logs an error.
     */
    @Override
    public Object invoke(Object p1) {
        ActionHost host = (ActionHost) p1;
        BaseFragment top = CollectionsExt.lastOrNull(host.getFragments());
        if (top instanceof BaseDialogFragment) {
            BaseDialogFragment baseDialogFragment = (BaseDialogFragment) top;
            baseDialogFragment.dismiss();
        } else if (top instanceof BaseFragment) {
            host.pop();
        } else {
            Analytics.logError("How?");
        }
        return UnitValue.INSTANCE;
    }

    static {
        INSTANCE = new Flush();
    }
}
