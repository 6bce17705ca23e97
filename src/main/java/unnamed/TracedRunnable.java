package unnamed;

/**
 * Runs the subclass's doWork inside the ContextHolder2 given at construction, and restores the
 * previous context afterwards, even when doWork throws.
 */
public abstract class TracedRunnable implements Runnable {
    public final ContextHolder2 tracer;

    public abstract void doWork();

    public TracedRunnable(ContextHolder2 tracer) {
        this.tracer = tracer;
    }

    @Override
    public final void run() {
        ContextHolder2 origTracer = this.tracer.attach();
        try {
            doWork();
        } finally {
            this.tracer.detach(origTracer);
        }
    }
}
