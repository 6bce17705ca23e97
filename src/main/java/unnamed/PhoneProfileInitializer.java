/*
 * Stateless singleton that points an HttpRequest.Builder at the profile phone API path built by
 * TaxiUtils.buildApiUrl, then applies the builder's configure step with defaults.
 */
package unnamed;
import kotlin.Unit;

public final class PhoneProfileInitializer extends Lambda implements Function1<HttpRequest.Builder, Unit> {
    public static final PhoneProfileInitializer INSTANCE = new PhoneProfileInitializer();

    @Override
    public Object invoke(Object obj) {
        HttpRequest.Builder httpRequestBuilder = (HttpRequest.Builder) obj;
        httpRequestBuilder.url = TaxiUtils.buildApiUrl("profile/sberbank_online/phone", 3);
        // Mask 1 leaves the first configure argument at its default value.
        HttpRequest.Builder.configure$default(httpRequestBuilder, null, 1, null);
        return Unit.INSTANCE;
    }

    public PhoneProfileInitializer() {
        super(1);
    }
}
