/*
 * Holds an optional fixed value and one reusable pair. interpolate writes the start and end values
 * into that shared pair and passes it to evaluate, which by default returns the fixed value.
 */
package unnamed;

public class Evaluator<T> {
    public final Pair2<T> holder = new Pair2<>();
    public T value = null;

    public Evaluator() {
    }

    public T evaluate(Pair2<T> startEndValuePair) {
        return this.value;
    }

    /**
     * Frame numbers and interpolation factors are not passed on, so an overriding evaluate sees
     * only the pair.
     */
    public final T interpolate(float startFrame, float endFrame, T startValue, T endValue, float interpolation, float leftInterpolation, float rightInterpolation) {
        Pair2<T> holder = this.holder;
        holder.first = startValue;
        holder.second = endValue;
        return evaluate(holder);
    }

    public Evaluator(T value) {
        this.value = value;
    }
}
