package unnamed;

public final class ErrorDispatcher implements Visitor {
    public final Throwable throwable;

    @Override
    public void visit(Observer2 observer) {
        CombinedChannel channel = (CombinedChannel) observer;

        // onError is delivered only if the observer did not set the flag during onNext.
        CancellationFlag flag = new CancellationFlag();
        channel.onNext(flag);

        if (!flag.cancelled) {
            channel.onError(this.throwable);
        }
    }

    public ErrorDispatcher(Throwable th) {
        this.throwable = th;
    }
}
