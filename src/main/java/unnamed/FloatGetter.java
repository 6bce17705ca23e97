/*
 * Stateless function object that yields a TimerView's slider-value stream. INSTANCE is shared.
 */
package unnamed;

public final class FloatGetter extends LambdaBase implements Function1<TimerView, Observable<? extends Float>> {
    public static final FloatGetter INSTANCE = new FloatGetter();

    public FloatGetter() {
        super(1);
    }

    public Observable<? extends Float> invoke(TimerView view) {
        return view.getSliderValues();
    }
}
