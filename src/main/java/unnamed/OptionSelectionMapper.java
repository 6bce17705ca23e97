/*
 * A stateless mapper whose shared INSTANCE wraps each picked car pair in a new SelectOption
 * registration action; super(1) gives Lambda the arity of invoke's single argument.
 */
package unnamed;

/** A picked car (colour, brand, model) becomes SelectOption. */
public final class OptionSelectionMapper extends Lambda implements Function1<CarValue.CarPair, RegistrationViewModel2.RegistrationAction> {
    public static final OptionSelectionMapper INSTANCE = new OptionSelectionMapper();

    public OptionSelectionMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(CarValue.CarPair value) {
        return new RegistrationViewModel2.RegistrationAction.SelectOption(value);
    }
}
