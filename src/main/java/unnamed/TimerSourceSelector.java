package unnamed;

/**
 * The channel picked in the provider selector (SignCodeInputView.providerSelections): a new pick
 * asks for a new code through that channel.
 */
public final class TimerSourceSelector extends Lambda implements Function1<SignCodeInputView, SubscribableSource<ContactChannel>> {
    public static final TimerSourceSelector INSTANCE = new TimerSourceSelector();

    public TimerSourceSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<ContactChannel>(((SignCodeInputView) view).getProviderSelections());
    }
}
