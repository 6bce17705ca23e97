/*
 * Turns a booking HTTP response into either a stored Booking or a typed exception, choosing by the
 * result code that parseResultCode extracts. Codes 15110 and 15112 parse the first wrapped body,
 * split it on '/' and save the numbers at positions 1 and 3 to the repository. The other listed
 * codes map to specific exceptions, and any unlisted code becomes an AuthException carrying the
 * response.
 */
package unnamed;

import java.util.List;

public final class BookingResponseHandler extends LambdaBase implements Function1<HttpResponse, UnitValue> {

    public final BookingRepository repository;

    @Override
    public Object invoke(Object response) {
        try {
            HttpResponse httpResponse = (HttpResponse) response;
            int resultCode = ModelMappersKt.parseResultCode(httpResponse);
            switch (resultCode) {
                case 15110:
                case 15112:
                    WrappedBody created = CollectionUtils.firstOf(
                            JsonBodyParser.parseWrappedBody(
                                    repository.jsonSerializer,
                                    httpResponse,
                                    new WrappedBodyTypeToken()
                            )
                    );
                    // Example: a body of "x/12/y/34" splits into ["x", "12", "y", "34"], which
                    // gives Booking(12, 34). A body with fewer than four parts makes get(3) fail,
                    // and a non-numeric part makes parseInt throw.
                    List<String> parts = StringUtils.split(
                            created.getBody(),
                            new char[]{'/'},
                            false,
                            0,
                            6
                    );
                    int firstId = Integer.parseInt(parts.get(1));
                    int secondId = Integer.parseInt(parts.get(3));
                    repository.setBooking(new Booking(firstId, secondId));
                    return UnitValue.INSTANCE;
                case 15111:
                    throw new BadRequestException();
                case 15116:
                    throw new UnavailableException();
                case 15117:
                    throw new ForbiddenException();
                case 15118:
                    ErrorBody errorBody = JsonBodyParser.parseBody(
                            repository.jsonSerializer,
                            httpResponse,
                            new ErrorBodyTypeToken(),
                            false
                    );
                    // The code and message come from the parsed error body, so the server's own
                    // error details reach the caller.
                    throw new ErrorException(errorBody.getCode(), errorBody.getMessage());
                default:
                    switch (resultCode) {
                        case 30521:
                            throw new ConflictException();
                        case 30522:
                            throw new PaymentRequiredException();
                        case 30523:
                            throw new ValidationException();
                        default:
                            throw new AuthException(httpResponse);
                    }
            }
        } catch (Throwable throwable) {
            // Every throwable, including the exceptions thrown above, leaves through sneakyThrow
            // unchanged, so checked ones escape invoke without being declared.
            throw sneakyThrow(throwable);
        }
    }

    public BookingResponseHandler(BookingRepository repository) {
        super(1);
        this.repository = repository;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
