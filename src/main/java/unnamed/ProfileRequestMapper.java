package unnamed;

import com.google.gson.JsonObject;

/**
 * The driver's status change: POST user/state v3 {"state": code}, with the server's codes (10 busy,
 * 11 free, as AppConfig.saveProfile reads them back).
 */
public final class ProfileRequestMapper extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final AppConfig profiles;
    public final DriverProfile.DriverStatus status;

    public ProfileRequestMapper(AppConfig profiles, DriverProfile.DriverStatus status) {
        super(1);
        this.profiles = profiles;
        this.status = status;
    }

    /** The server's code of a driver status (AppConfig.saveProfile maps them the other way). */
    public static int codeOf(DriverProfile.DriverStatus status) {
        switch (status) {
            case BUSY:
                return 10;
            case FREE:
                return 11;
            case ON_ORDER:
                return 31;
            case BLOCKED:
                return 51;
            default:
                return 61;
        }
    }

    @Override
    public Object invoke(Object builder) {
        HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) builder;
        request.url = TaxiUtils.buildApiUrl("user/state", 3);
        JsonObject body = new JsonObject();
        body.addProperty("state", codeOf(status));
        request.method("POST", JsonBodies.of(body));
        return UnitValue.INSTANCE;
    }
}
