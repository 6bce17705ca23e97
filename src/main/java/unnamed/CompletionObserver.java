/*
 * Offers one shared completion source that hands each new observer a fresh cancellation flag and
 * then completes at once, unless the flag was set during onSubscribe.
 */
package unnamed;

public final class CompletionObserver {

    public static final CompletionSource INSTANCE = new CompletionSource() {
        @Override
        public void subscribe(Observer2 observer) {
            CancellationFlag flag = new CancellationFlag();
            Connection connection = (Connection) observer;
            connection.onSubscribe(flag);
            if (!flag.cancelled) {
                connection.onComplete();
            }
        }
    };

}
