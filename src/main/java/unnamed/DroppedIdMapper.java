package unnamed;

/** An order id sent to PagingViewModel's refreshSignal, as the action that drops it from the list. */
public final class DroppedIdMapper extends Lambda implements Function1<Integer, PagingViewModel.Action> {
    public static final DroppedIdMapper INSTANCE = new DroppedIdMapper();

    public DroppedIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object id) {
        return new PagingViewModel.Action.Dropped(((Number) id).intValue());
    }
}
