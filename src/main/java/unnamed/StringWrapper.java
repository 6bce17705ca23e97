/*
 * Constructor reference used as a shared function instance: each call wraps the given string in a
 * new UrlLoadedAction.
 */
package unnamed;

public final class StringWrapper extends FunctionReferenceImpl implements Function1<String, CardBalanceViewModel.Action.UrlLoadedAction> {
    public static final StringWrapper INSTANCE = new StringWrapper();

    public StringWrapper() {
        super(1, CardBalanceViewModel.Action.UrlLoadedAction.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    public CardBalanceViewModel.Action.UrlLoadedAction invoke(String str) {
        return new CardBalanceViewModel.Action.UrlLoadedAction(str);
    }
}
