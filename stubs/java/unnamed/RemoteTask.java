package unnamed;

/*
 * Stand-in for Play Core's remote task: a call to a bound Play service, run once the service is
 * there; when the call throws, the task it answers fails with that error.
 */
public abstract class RemoteTask implements Runnable {
    public final ResultTask<?> source;

    public RemoteTask(ResultTask<?> source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (source != null) {
                source.setException(e);
            }
        }
    }
}
