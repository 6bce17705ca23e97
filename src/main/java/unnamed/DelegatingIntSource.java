package unnamed;

/**
 * Exposes a PagingViewModel2 as an order state source. Cancellation checks and start go straight
 * to the delegate.
 */
public final class DelegatingIntSource implements OrderStateSource, Startable {

    public final PagingViewModel2 delegate;
    public final PagingViewModel2 delegateRef;
    public final TypedSupplier<Integer> countFlow;

    @Override
    public ResultCallback7 flow() {
        return this.countFlow;
    }

    @Override
    public PagingViewModel2 getOrderState() {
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
    public DelegatingIntSource(PagingViewModel2 delegate) {
        this.delegate = delegate;
        this.delegateRef = delegate;
        this.countFlow = delegate.reloadTrigger;
    }
}
