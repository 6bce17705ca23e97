/*
 * Maps a code input view to a stream of its enter-button clicks by wrapping the button's binder in
 * RxSource. The shared INSTANCE holds no state, so one serves every caller.
 */
package unnamed;

/** The code screen's enter button (SignCodeInputView.enterButtonBinder). */
public final class ConfirmSourceSelector extends Lambda implements Function1<SignCodeInputView, SubscribableSource<kotlin.Unit>> {
    public static final ConfirmSourceSelector INSTANCE = new ConfirmSourceSelector();

    public ConfirmSourceSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<kotlin.Unit>(((SignCodeInputView) view).getEnterButtonBinder());
    }
}
