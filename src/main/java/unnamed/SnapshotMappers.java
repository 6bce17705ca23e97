package unnamed;

/** The start of the feed's id-to-order map, before the first snapshot is merged into it: empty. */
public final class SnapshotMappers extends LambdaBase implements Function0<java.util.Map<Integer, SearchOrderState>> {
    public static final SnapshotMappers INSTANCE = new SnapshotMappers();

    public SnapshotMappers() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new java.util.LinkedHashMap<Integer, SearchOrderState>();
    }
}
