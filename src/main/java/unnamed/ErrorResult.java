package unnamed;

public final class ErrorResult extends NoopStreamListener {

    public final Status3 error;
    public final StreamListener.Progress progress;
    public boolean started;

    /**
     * Creates a error result with the given status.
     *
     * @param error    the error result status.
     */
    public ErrorResult(Status3 error) {
        // Without an explicit progress, the error is reported as PROCESSED.
        this(error, StreamListener.Progress.PROCESSED);
    }

    /**
     * Creates a error result with the given status.
     *
     * @param error    the error result status.
     * @param progress client/server processing state.
     */
    public ErrorResult(Status3 error, StreamListener.Progress progress) {
        super();
        // An OK status is rejected, since this listener only ever reports failure.
        Preconditions.checkArgument(!error.isOk(), "error must not be OK");
        this.error = error;
        this.progress = progress;
    }

    @Override
    public void describe(final DetailsBuilder b) {
        b.append("error", error);
        b.append("progress", progress);
    }

    @Override
    public void startStream(final StreamListener responseHeader) {
        // A second start fails; the first closes the listener at once with the error and empty
        // headers.
        Preconditions.checkState(!started, "already started");
        started = true;
        responseHeader.closed(error, progress, new Headers());
    }
}
