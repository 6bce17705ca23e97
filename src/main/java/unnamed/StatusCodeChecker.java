/*
 * Shared response check that passes only when the parsed result code is 2000, and otherwise throws
 * an AuthException that carries the response.
 */
package unnamed;

public final class StatusCodeChecker extends LambdaBase implements Function1<HttpResponse, UnitValue> {
    public static final StatusCodeChecker instance;

    @Override
    public final Object invoke(final Object p1) {
        final HttpResponse httpResponse = (HttpResponse) p1;
        // Any other code, such as 4001, throws, so callers get either a normal return or the
        // exception.
        if (ModelMappersKt.parseResultCode(httpResponse) != 2000) {
            throw new AuthException(httpResponse);
        }
        return UnitValue.INSTANCE;
    }

    static {
        instance = new StatusCodeChecker();
    }

    public StatusCodeChecker() {
        super(1);
    }
}
