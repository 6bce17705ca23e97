/*
 * Shared stateless response check: it passes with UnitValue.INSTANCE only when parseResultCode
 * gives 2000. Otherwise it throws AuthException holding the response, so callers see any other
 * code as an error.
 */
package unnamed;

public final class ServiceStatusValidator extends LambdaBase implements Function1<HttpResponse, UnitValue> {
    public static final ServiceStatusValidator INSTANCE = new ServiceStatusValidator();

    public ServiceStatusValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        HttpResponse response = (HttpResponse) p1;
        if (ModelMappersKt.parseResultCode(response) != 2000) {
            throw new AuthException(response);
        }
        return UnitValue.INSTANCE;
    }
}
