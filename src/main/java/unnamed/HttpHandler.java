package unnamed;

import java.util.List;

/**
 * Reads the reply of position/driverscoords (PaymentFlowFactory's request) as the cars near the
 * point sent, with the sender's JSON converter.
 */
public final class HttpHandler extends Lambda implements Function1<HttpResponse, List<CarLocation>> {
    public final DriverStateSender repository;

    public HttpHandler(DriverStateSender repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object response) {
        return JsonBodyParser.parseBody(repository.jsonConverter, (HttpResponse) response, new ItemListBase<List<CarLocation>>() {}, true);
    }
}
