/*
 * Points the request at acquiring/cards/register; CardRepository.registerCard sends it and reads a
 * registration url from the reply.
 */
package unnamed;
import kotlin.Unit;

public final class RegisterCardRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, Unit> {
    public static final RegisterCardRequest INSTANCE = new RegisterCardRequest();

    public Unit invoke(HttpRequest.HttpRequestBuilder builder) {
        builder.url = TaxiUtils.buildApiUrl("acquiring/cards/register", 3);
        return Unit.INSTANCE;
    }

    public RegisterCardRequest() {
        super(1);
    }
}
