package unnamed;

/** The number of booked orders as the feed's BookedCountChanged event (the booked-orders badge). */
public final class BookedCountEventMapper extends LambdaBase implements Function1<Integer, OrdersPresenter.ScreenEvent.BookedCountChanged> {
    public static final BookedCountEventMapper instance = new BookedCountEventMapper();

    public BookedCountEventMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object count) {
        return new OrdersPresenter.ScreenEvent.BookedCountChanged((Integer) count);
    }
}
