package unnamed;

/** The entered text as the code to activate (ApplyPromocode: the reducer keeps it, the error goes). */
public final class InputActionMapper extends Lambda implements Function1<CharSequence, PromocodeActivationViewModel.Action.ApplyPromocode> {
    public static final InputActionMapper INSTANCE = new InputActionMapper();

    public InputActionMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object text) {
        return new PromocodeActivationViewModel.Action.ApplyPromocode(text.toString().trim());
    }
}
