/*
 * Pairs an incoming error with the image metrics item given at construction, so the failure stays
 * tied to its item.
 */
package unnamed;

public final class FailureResultMapper2 extends Lambda implements Function1<Throwable, Pair<? extends ImageMetrics.Item, ? extends Throwable>> {
    public FailureResultMapper2(ImageMetrics.Item key) {
        super(1);
        this.key = key;
    }

    public Object invoke(Object input) {
        Throwable error = (Throwable)input;
        return new Pair<>(this.key, error);
    }

    public final ImageMetrics.Item key;
}
