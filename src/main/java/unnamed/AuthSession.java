package unnamed;

/**
 * What the sign-in requests need: the API's call factory, the token storage and the JSON
 * converter. The request builders and reply handlers read them under several names.
 */
public final class AuthSession {

    public static final Companion Companion = new Companion();

    public final HttpCall.Factory service;
    public final HttpCall.Factory client;
    public final TokenStorage tokenStorage;
    public final JsonConverter gson;
    public final JsonConverter serializer;
    public final JsonConverter httpClient;

    public AuthSession(HttpCall.Factory api, TokenStorage storage, JsonConverter converter) {
        this.service = api;
        this.client = api;
        this.tokenStorage = storage;
        this.gson = converter;
        this.serializer = converter;
        this.httpClient = converter;
    }

    public static final class Companion {

        /** The phone as typed, its spaces, brackets and dashes replaced by replacement. */
        public String formatPhone(String phone, String replacement) {
            return phone.trim().replaceAll("[\\s()\\-]", replacement);
        }

        /** A login (phone or email) as formatPhone leaves it. */
        public String normalizeLogin(String login, String replacement) {
            return formatPhone(login, replacement);
        }
    }
}
