package unnamed;

/**
 * The successful payment result of PaymentResultMapper: a source that hands its one value to the
 * subscribing CombinedChannel, as ErrorDispatcher hands over its error.
 */
public final class SuccessDispatcher<T> implements CompletionSource<T> {
    public final T value;

    public SuccessDispatcher(T value) {
        this.value = value;
    }

    @Override
    public void subscribe(Observer2 observer) {
        CombinedChannel<T> channel = (CombinedChannel<T>) observer;
        // The value is delivered only if the observer did not set the flag during onSubscribe.
        CancellationFlag flag = new CancellationFlag();
        channel.onSubscribe(flag);
        if (!flag.cancelled) {
            channel.onSuccess(value);
        }
    }
}
