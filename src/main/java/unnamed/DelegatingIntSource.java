package unnamed;

/**
 * Exposes a IssuesViewModel as an order state source. Cancellation checks and start go straight
 * to the delegate.
 */
public final class DelegatingIntSource implements OrderStateSource, Startable {

    public final IssuesViewModel delegate;
    public final IssuesViewModel delegateRef;
    public final TypedSupplier<Integer> countFlow;

    @Override
    public ResultCallback7 flow() {
        return this.countFlow;
    }

    @Override
    public IssuesViewModel getOrderState() {
        return this.delegateRef;
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public void start() {
        this.delegate.start();
    }

    /**
     * reloadTrigger is read once here, so flow() keeps returning this supplier even if the
     * delegate's field is later reassigned.
     */
    public DelegatingIntSource(IssuesViewModel delegate) {
        this.delegate = delegate;
        this.delegateRef = delegate;
        this.countFlow = delegate.reloadTrigger;
    }
}
