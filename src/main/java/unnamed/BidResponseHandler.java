package unnamed;

/**
 * The answer to a driver's bid on the order projectId/orderId: a refusal fails the stream (404, no
 * such order: NotFoundException; 409, the order is taken: ConflictException; any other refusal:
 * AuthException with the answer); an accepted bid passes the answer on.
 */
public final class BidResponseHandler extends LambdaBase implements Function1<HttpResponse, SubscribableSource<HttpResponse>> {
    public final BookingRepository repository;
    public final int projectId;
    public final int orderId;

    public BidResponseHandler(BookingRepository repository, int projectId, int orderId) {
        super(1);
        this.repository = repository;
        this.projectId = projectId;
        this.orderId = orderId;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        if (!response.isSuccessful()) {
            if (response.code == 404) {
                throw new NotFoundException();
            }
            if (response.code == 409) {
                throw new ConflictException();
            }
            throw new AuthException(response);
        }
        return new JustSource<>(response);
    }
}
