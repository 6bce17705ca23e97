/*
 * Shared stateless function that maps each StreamSource to the observable of FontScale values
 * returned by its getStatus().
 */
package unnamed;

public final class StreamStatusMapper extends Lambda implements Function1<StreamSource, Observable<? extends FontScale>> {
    public static final StreamStatusMapper INSTANCE = new StreamStatusMapper();

    @Override
    public Object invoke(final Object o) {
        return ((StreamSource)o).getStatus();
    }

    public StreamStatusMapper() {
        super(1);
    }
}
