package unnamed;

/** The email screen's add/change button taps, as EmailViewModel binds them. */
public final class EmailSelector extends Lambda implements Function1<AddEmailView, SubscribableSource<UnitValue>> {
    public static final EmailSelector INSTANCE = new EmailSelector();

    public EmailSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((AddEmailView) view).actionClicks();
    }
}
