package unnamed;

/** An entry of the order/driver/booking/create answer: the booked order's path ("projects/{p}/.../{id}"). */
public final class WrappedBody {
    @JsonName("path")
    private String body;

    public final String getBody() {
        return body;
    }
}
