/*
 * Response check that throws AuthException carrying the response when it is not authorized, and
 * otherwise returns Unit so a chain can continue.
 */
package unnamed;

public final class RequireSignedIn extends Lambda implements Function1<HttpResponse, UnitValue> {
    public static final RequireSignedIn INSTANCE = new RequireSignedIn();

    public RequireSignedIn() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse httpResponse = (HttpResponse) o;
        if (!httpResponse.isAuthorized()) {
            throw new AuthException(httpResponse);
        }
        return UnitValue.INSTANCE;
    }
}
