package unnamed;

/** ContentMapper's count stream (the booking's unread chat messages) as OrderFeature's effect. */
public final class CountResultMapper extends Lambda implements Function1<Integer, OrderFeature.Effect.UnreadCountChanged> {
    public static final CountResultMapper INSTANCE = new CountResultMapper();

    public CountResultMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object count) {
        return new OrderFeature.Effect.UnreadCountChanged((Integer) count);
    }
}
