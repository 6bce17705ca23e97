package unnamed;

/**
 * Switch-map: each value of the upstream is turned by the mapper into a source, and only the
 * latest such source is followed (the previous one is disposed when a new value comes). MapViewModel
 * turns the current booking into the car-marker actions this way. An error of either ends the whole;
 * it completes when the upstream and the followed source have completed. TransformedSource does
 * the work.
 */
public final class BookingFilter<T, R> extends TransformedSource<T, R> {
    public BookingFilter(SubscribableSource<? extends T> upstream, Function1 mapper) {
        super(upstream, mapper);
    }
}
