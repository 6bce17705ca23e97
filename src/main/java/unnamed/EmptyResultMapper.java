/*
 * Maps any unit value to the one shared OverlayShown event. The argument is cast and then ignored,
 * and INSTANCE lets callers reuse one stateless mapper.
 */
package unnamed;

public final class EmptyResultMapper extends LambdaBase implements Func1<UnitValue, RideOrderViewModel.Event.OverlayShown> {
    public static final EmptyResultMapper INSTANCE = new EmptyResultMapper();

    public EmptyResultMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        UnitValue unit = (UnitValue) o;
        return RideOrderViewModel.Event.OverlayShown.INSTANCE;
    }
}
