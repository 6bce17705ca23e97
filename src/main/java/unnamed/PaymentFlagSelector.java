/*
 * Reads a profile's paymentByContract flag; CardRepository maps the profile flow through it to get
 * contract availability.
 */
package unnamed;

public final class PaymentFlagSelector extends Lambda implements Function1<UserProfile, Boolean> {
    public PaymentFlagSelector() {
        super(1);
    }

    public Boolean invoke(UserProfile profile) {
        return profile.settings.paymentByContract;
    }

    public static final PaymentFlagSelector INSTANCE = new PaymentFlagSelector();
}
