package unnamed;

public final class ErrorDispatcher implements CompletionSource {
    public final Throwable throwable;

    @Override
    public void subscribe(Observer2 observer) {
        CombinedChannel channel = (CombinedChannel) observer;

        // onError is delivered only if the observer did not set the flag during onSubscribe.
        CancellationFlag flag = new CancellationFlag();
        channel.onSubscribe(flag);

        if (!flag.cancelled) {
            channel.onError(this.throwable);
        }
    }

    public ErrorDispatcher(Throwable th) {
        this.throwable = th;
    }
}
