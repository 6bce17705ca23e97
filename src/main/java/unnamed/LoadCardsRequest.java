/*
 * Points the request at acquiring/cards for CardRepository.refreshCards; it is stateless, so the
 * single INSTANCE is shared.
 */
package unnamed;
import kotlin.Unit;

public final class LoadCardsRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, Unit> {
    public static final LoadCardsRequest INSTANCE = new LoadCardsRequest();

    public Unit invoke(HttpRequest.HttpRequestBuilder builder) {
        builder.url = TaxiUtils.buildApiUrl("acquiring/cards", 3);
        return Unit.INSTANCE;
    }

    public LoadCardsRequest() {
        super(1);
    }
}
