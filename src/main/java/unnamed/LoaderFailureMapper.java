package unnamed;

/**
 * Maps any error to Failure result.
 */
public final class LoaderFailureMapper extends FunctionReference implements Function1<Throwable, Result.Failure> {
    public static final LoaderFailureMapper INSTANCE = new LoaderFailureMapper();

    public LoaderFailureMapper() {
        // The reference metadata names Failure's constructor taking a Throwable, matching invoke.
        super(1, Result.Failure.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }

    /**
     * invoke.
     *
     * @param th Error
     * @return Failure result
     */
    public Result.Failure invoke(Throwable th) {
        // Every throwable becomes a Failure; nothing is rethrown or filtered.
        return new Result.Failure(th);
    }
}
