/*
 * Configures a DELETE for one card: the path acquiring/cards/ plus the uid, with an empty
 * RequestBody.
 */
package unnamed;
import kotlin.Unit;

public final class DeleteCardRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, Unit> {
    public final String uid;

    public Unit invoke(HttpRequest.HttpRequestBuilder builder) {
        String cardUid = uid;
        String path = "acquiring/cards/";
        // E.g. uid abc gives acquiring/cards/abc, passed to buildApiUrl with 3 like the other card
        // requests.
        builder.url = TaxiUtils.buildApiUrl(StringUtils.newBuilder(path).append(cardUid).toString(), 3);
        builder.delete(new RequestBody());
        return Unit.INSTANCE;
    }

    public DeleteCardRequest(String uid) {
        super(1);
        this.uid = uid;
    }
}
