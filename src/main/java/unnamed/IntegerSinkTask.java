/*
 * When invoked, writes the stored integer into the position value of the loader's host's tariffs
 * listener, then returns the unit value. It does nothing when there is no listener, or when the
 * listener gives no position value.
 */
package unnamed;

public final class IntegerSinkTask extends LambdaBase implements Func0<UnitValue> {
    public final TariffListLoader owner;
    public final int value;

    public IntegerSinkTask(TariffListLoader loader, int i) {
        super(0);
        this.owner = loader;
        this.value = i;
    }

    @Override
    public Object invoke() {
        TariffsListener listener = owner.host.tariffsListener;
        if (listener != null) {
            ObservableValue<Integer> positionValue = listener.positionValue();
            if (positionValue != null) {
                positionValue.setValue(value);
            }
        }
        return UnitValue.INSTANCE;
    }
}
