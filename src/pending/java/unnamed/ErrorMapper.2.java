package unnamed;

/**
 * Maps any error to Failure result.
 */
public final class ErrorMapper extends FunctionReference implements Function1<Throwable, Loader.Result.Failure> {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    public ErrorMapper() {
        // The reference metadata names Failure's constructor taking a Throwable, matching invoke.
        super(1, Loader.Result.Failure.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }

    /**
     * invoke.
     *
     * @param th Error
     * @return Failure result
     */
    public Loader.Result.Failure invoke(Throwable th) {
        // Every throwable becomes a Failure; nothing is rethrown or filtered.
        return new Loader.Result.Failure(th);
    }
}
