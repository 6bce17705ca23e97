/*
 * Checks an HTTP response through one shared function instance: any parsed result code other than
 * 2000 throws AuthException, otherwise it returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class CheckStatusCode extends Lambda implements Function1<HttpResponse, Unit> {
    public static final CheckStatusCode INSTANCE = new CheckStatusCode();

    public CheckStatusCode() {
        super(1);
    }

    public Unit invoke(HttpResponse httpResponse) {
        if (ModelMappersKt.parseResultCode(httpResponse) != 2000) {
            throw new AuthException(httpResponse);
        }
        return Unit.INSTANCE;
    }
}
