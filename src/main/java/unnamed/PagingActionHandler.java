/*
 * Performs one paging UI action chosen by variant. Variant 0 exits through an EventChannel; 1
 * sends REFRESH and 2 sends LOAD_NEXT_PAGE to a PagingViewModel's paginator commands.
 */
package unnamed;

public final class PagingActionHandler extends LambdaBase implements Func1<UnitValue, UnitValue> {
    public final int variant;
    /**
     * Its type must match the variant, or the cast throws: an EventChannel for 0 and a
     * PagingViewModel for 1 and 2.
     */
    public final Object target;

    public PagingActionHandler(int variant, Object target) {
        super(1);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue a = UnitValue.INSTANCE;

        switch (this.variant) {
            case 0:
                ((EventChannel) this.target).exit();
                return a;
            case 1:
                ((PagingViewModel) this.target).pagingSource.commands.onNext(PagingCommand.REFRESH);
                return a;
            case 2:
                ((PagingViewModel) this.target).pagingSource.commands.onNext(PagingCommand.LOAD_NEXT_PAGE);
                return a;
            default:
                // An unknown variant throws a NullPointerException, because null is thrown.
                throw null;
        }
    }
}
