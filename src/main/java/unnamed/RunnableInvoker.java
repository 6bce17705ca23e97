package unnamed;

/**
 * The function that DispatchExecutor hands each runnable to (a Kotlin lambda singleton): it runs
 * the runnable on the calling thread.
 */
public final class RunnableInvoker extends LambdaBase<Object> implements Function1<Runnable, Object> {
    public static final RunnableInvoker INSTANCE = new RunnableInvoker();

    public RunnableInvoker() {
        super(1);
    }

    @Override
    public Object invoke(Object runnable) {
        ((Runnable) runnable).run();
        return kotlin.Unit.INSTANCE;
    }
}
