/*
 * A function reference to the IndexChanged(int) constructor. invoke unboxes the Number argument
 * and wraps it in a new IndexChanged screen event.
 */
package unnamed;

public final class IntToMetadataMapper extends FunctionReferenceImpl implements Function1<Integer, OrdersPresenter.ScreenEvent.IndexChanged> {
    public static final IntToMetadataMapper INSTANCE = new IntToMetadataMapper();

    public IntToMetadataMapper() {
        super(1, OrdersPresenter.ScreenEvent.IndexChanged.class, "<init>", "<init>(I)V", 0);
    }


    public Object invoke(Object p1) {
        return new OrdersPresenter.ScreenEvent.IndexChanged(((Number) p1).intValue());
    }
}
