package unnamed;

/**
 * Shared stateless instance that maps each StreamSource to its getStatus().
 */
public final class ResultMapper extends Lambda implements Function1<StreamSource, Observable<? extends StreamStatus>> {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public Object invoke(final Object o) {
        return ((StreamSource)o).getStatus();
    }

    public ResultMapper() {
        super(1);
    }
}
