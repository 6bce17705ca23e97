package unnamed;

import android.content.SharedPreferences;

import java.util.List;

/**
 * The account's favourite addresses: stored as JSON under FAVORITE_ADDRESSES in favoritePrefs and
 * held in memory by addressStore (null while none are loaded). The dictionary sync clears both,
 * so the list is loaded again for the signed-in account (loadFavorites, when the address input
 * shows them).
 */
public final class AuthManager {
    public final SharedPreferences favoritePrefs;
    public final AddressStore addressStore = new AddressStore();
    /** The authorised HTTP stack and its JSON converter, for the list's load (loadFavorites). */
    public final HttpCall.Factory http;
    public final JsonConverter gson;

    public AuthManager(SharedPreferences favoritePrefs, HttpCall.Factory http, JsonConverter gson) {
        this.favoritePrefs = favoritePrefs;
        this.http = http;
        this.gson = gson;
    }

    /** The favourite addresses in memory, watched through addresses. */
    public static final class AddressStore {
        public final ValueSubject<List<?>> addresses = new ValueSubject<>(null);

        public List<?> getAddresses() {
            return addresses.getValue();
        }

        public void setAddresses(List<?> value) {
            addresses.setValue(value);
        }
    }
}
