/*
 * Turns the response to a phone-save request into a resend delay. A 200 stores the phone in
 * preferences, writes it into the cached user profile and returns a zero delay. A 502 throws
 * ServerException, and any other status parses resend delays from the body.
 */
package unnamed;
import kotlin.text.Regex;

import android.content.SharedPreferences;

public final class PhoneSaveHandler extends LambdaBase implements Function1<HttpResponse, Duration> {
    public final AppConfig store;
    public final String phone;
    public final ContactChannel mode;

    @Override
    public Object invoke(Object obj) {
        UserProfile copy;
        HttpResponse httpResponse = (HttpResponse) obj;
        int i = httpResponse.statusCode;
        if (i != 200) {
            if (i == 502) {
                throw new ServerException();
            }
            ResendDelays parseBody = JsonBodyParser.parseBody(this.store.serializer, httpResponse, new ResendDelaysTypeToken(), true);
            // Channel ordinal 0 takes the default delay and any other ordinal takes the alternate
            // one. For example, with the second channel and an alternate of 30000, the result is
            // 30000 ms.
            return Duration.fromMillis(this.mode.ordinal() != 0 ? parseBody.alternateDelay() : parseBody.defaultDelay());
        }
        SharedPreferences.Editor edit = this.store.preferences.edit();
        Regex regex = ProfileStore.nonDigitsRegex;
        ProfileStore.Companion companion = ProfileStore.Companion;
        edit.putString("SBER_PHONE", this.phone);
        edit.apply();
        ObservableState<UserProfile> mutableValue = this.store.profileState;
        UserProfile value = mutableValue.getValue();
        if (value == null) {
            copy = null;
        } else {
            DriverProfile displayConfig = value.driverProfile;
            // Only the driver's phone is replaced, and the outer copy replaces only the driver
            // profile; every other field keeps its value. A null profile stays null, and a null
            // driver profile is stored as null.
            DriverProfile copy2 = displayConfig == null ? null : DriverProfile.copy(displayConfig, null, null, null, null, null, 0, 0, null, this.phone, null, null, 1791);
            copy = UserProfile.copy$default(value, 0, null, null, false, null, null, null, null, null, 0, copy2, null, 0.0f, 7167);
        }
        mutableValue.setValue(copy);
        return Duration.fromMillis(0L);
    }

    public PhoneSaveHandler(AppConfig profileStore, String str, ContactChannel contactChannel) {
        super(1);
        this.store = profileStore;
        this.phone = str;
        this.mode = contactChannel;
    }
}
