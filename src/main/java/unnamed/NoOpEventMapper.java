/*
 * Shared function that turns any UnitValue into the single NoOp order event, so every input yields
 * the same instance.
 */
package unnamed;

public final class NoOpEventMapper extends Lambda implements Function1<UnitValue, OrderFlow.OrderEvent.NoOp> {
    public static final NoOpEventMapper instance = new NoOpEventMapper();

    @Override
    public Object invoke(Object unitValueObj) {
        UnitValue unitValue = (UnitValue) unitValueObj;
        return OrderFlow.OrderEvent.NoOp.INSTANCE;
    }

    public NoOpEventMapper() {
        super(1);
    }
}
