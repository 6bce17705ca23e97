package unnamed;

/** The code screen's typed code (SignCodeInputView.pinCodeInput) as the view model's binding. */
public final class ViewInputSelector extends Lambda implements Function1<SignCodeInputView, SubscribableSource<String>> {
    public static final ViewInputSelector INSTANCE = new ViewInputSelector();

    public ViewInputSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<String>(((SignCodeInputView) view).getPinCodeInput());
    }
}
