/*
 * Turns the server's reply to a promo-code activation into the amount credited. On result code
 * 32210 it reads the amount from the body and adds it to a counter in SharedPreferences. It then
 * pushes an updated UserProfile copy into the repository's observable state, so stored and
 * in-memory values move together. Codes 32211 to 32217 each throw a PromoCodeException with its
 * own reason, and every other code throws AuthException.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BalanceUpdateMapper extends LambdaBase implements Function1<HttpResponse, Integer> {
    public final ProfileStore repository;
    public final UserProfile.UserRole operation;

    public BalanceUpdateMapper(ProfileStore repository, UserProfile.UserRole operation) {
        super(1);
        this.repository = repository;
        this.operation = operation;
    }

    @Override
    public Object invoke(Object o) {
        final HttpResponse httpResponse = (HttpResponse) o;
        switch (ModelMappersKt.parseResultCode(httpResponse)) {
            case 32210:
                final int amount = JsonBodyParser.parseWrappedBody(
                        repository.serializer,
                        httpResponse,
                        new PromoActivateResponseToken()).getAmount();
                final ProfileStore repository = this.repository;
                final UserProfile.UserRole operation = this.operation;
                final int ordinal = operation.ordinal();
                DriverProfile updatedDriver = null;
                Object newState = null;
                // The role's ordinal picks the target: 0 takes the else branch and credits
                // bonuses, 1 credits the driver balance, and any other ordinal throws before
                // anything is written.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new UnmatchedBranchException();
                    }
                    SharedPreferences.Editor editor = repository.preferences.edit();
                    // A missing key reads as 0. For example, a stored 100 plus an amount of 50
                    // writes 150.
                    editor.putInt("DRIVER_BALANCE", repository.preferences.getInt("DRIVER_BALANCE", 0) + amount);
                    editor.apply();
                    ObservableState state = repository.profileState;
                    UserProfile value = (UserProfile) state.getValue();
                    // With no current profile, newState stays null and the state is set to null.
                    // With a profile but no driver profile, updatedDriver stays null. Mask 7167
                    // leaves that argument unmarked, so the copy takes the null driver.
                    if (value != null) {
                        DriverProfile driver = value.driverProfile;
                        if (driver != null) {
                            // The trailing bit mask marks the arguments that keep their current values.
                            updatedDriver = DriverProfile.copy(driver, null, null, null, null, null,
                                    driver.balance + amount, 0, null, null, null, null, 2015);
                        }
                        newState = UserProfile.copy$default(value, 0, null, null, false, null, null, null, null, null, 0,
                                updatedDriver, null, 0.0F, 7167);
                    }
                    state.setValue(newState);
                } else {
                    SharedPreferences.Editor editor = repository.preferences.edit();
                    editor.putInt("BONUSES_COUNT", repository.preferences.getInt("BONUSES_COUNT", 0) + amount);
                    editor.apply();
                    ObservableState state = repository.profileState;
                    UserProfile value = (UserProfile) state.getValue();
                    // Mask 7679 leaves only the bonus count unmarked, so only that field changes.
                    // Without a profile, newState is still null here and the state becomes null.
                    state.setValue(value != null
                            ? UserProfile.copy$default(value, 0, null, null, false, null, null, null, null, null,
                            value.bonusesCount + amount, null, null, 0.0F, 7679) : newState);
                }
                // The credited amount is returned, not the new total.
                return amount;
            case 32211:
                throw new PromoCodeException(PromoCodeException.Reason.INACTIVE);
            case 32212:
                throw new PromoCodeException(PromoCodeException.Reason.INACTIVE_IN_THIS_PROJECT);
            case 32213:
                throw new PromoCodeException(PromoCodeException.Reason.ONLY_NO_ORDERS);
            case 32214:
                throw new PromoCodeException(PromoCodeException.Reason.ONLY_COMPLETED_ORDERS);
            case 32215:
                throw new PromoCodeException(PromoCodeException.Reason.ALREADY_ACTIVATED);
            case 32216:
                throw new PromoCodeException(PromoCodeException.Reason.ONLY_FIRST_USE);
            case 32217:
                throw new PromoCodeException(PromoCodeException.Reason.OWN_PROMOCODE);
            default:
                throw new AuthException(httpResponse);
        }
    }
}
