/*
 * Singleton function that turns a Number into a PriceChanged effect, truncating its float value
 * toward zero, so 149.9 becomes 149 and -2.7 becomes -2.
 */
package unnamed;

public final class FloatToSizeMapper extends LambdaBase implements Function1<Float, OrderDetailsFeature.Effect.PriceChanged> {
    public static final FloatToSizeMapper INSTANCE = new FloatToSizeMapper();

    public FloatToSizeMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        float floatValue = ((Number) obj).floatValue();
        return new OrderDetailsFeature.Effect.PriceChanged((int) floatValue);
    }
}
