package unnamed;
import kotlin.Unit;

public final class ServiceStatusValidator extends LambdaBase implements Function1<ApiResponse, Unit> {
    public static final ServiceStatusValidator INSTANCE = new ServiceStatusValidator();

    public ServiceStatusValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        ApiResponse response = (ApiResponse) p1;
        // Only result code 2000 passes; any other code throws AuthException carrying the whole
        // response.
        if (DependencyLocator.parseResultCode(response) != 2000) {
            throw new AuthException(response);
        }
        return Unit.INSTANCE;
    }
}
