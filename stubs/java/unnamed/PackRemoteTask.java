// Stand-in for Play Core's remote task as the asset-pack copies write it: a call to the bound
// service; when the call throws, the task it answers fails with that error.
package unnamed;

public abstract class PackRemoteTask implements Runnable {
    public final ResultHandler source;

    public PackRemoteTask(ResultHandler source) {
        this.source = source;
    }

    public abstract void notifyCompleted();

    @Override
    public final void run() {
        try {
            notifyCompleted();
        } catch (RuntimeException e) {
            if (source != null) {
                source.trySetException(e);
            }
        }
    }
}
