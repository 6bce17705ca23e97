/*
 * Checks the result code parsed from an HTTP response. Code 2000 returns Unit, each other listed
 * code throws its own exception type, and any other code throws AuthException carrying the
 * response.
 */
package unnamed;
import kotlin.Unit;

public final class StatusErrorMapper extends Lambda implements Function1<HttpResponse, Unit> {
    public StatusErrorMapper(DiscountSettings cause) {
        super(1);
        this.cause = cause;
    }
    public Object invoke(Object input) {
        HttpResponse response = (HttpResponse)input;
        switch(ModelMappersKt.parseResultCode(response)) {
            case 2000:
                return Unit.INSTANCE;
            case 4041:
                throw new NotFoundException();
            case 15361:
                // For code 15361, the exception carries the configured minimum interval between
                // preorders.
                throw new TimestampedException(this.cause.minIntervalBetweenPreorders);
            case 15364:
                throw new RequestDeclinedException();
            case 15415:
                throw new OperationException();
            case 15416:
                throw new OperationDeclinedException();
            default:
                throw new AuthException(response);
        }
    }

    public final DiscountSettings cause;
}
