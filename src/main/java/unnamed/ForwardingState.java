/*
 * Exposes a PagingViewModel through the job interfaces: the dispatcher is the view model itself,
 * cancellation and start are forwarded to it, and the count state is its refresh signal.
 */
package unnamed;

public final class ForwardingState implements JobHandle, StartableJob {

    public final PagingViewModel session;
    public final TypedSupplier<Integer> countState;

    public final PagingViewModel delegate;

    public ForwardingState(PagingViewModel vm) {
        this.delegate = vm;
        this.session = vm;
        // The refresh signal is read once here, so later reassignment of the view model's field is
        // not seen.
        this.countState = vm.refreshSignal;
    }

    @Override
    public PagingViewModel getDispatcher() {
        return this.session;
    }

    @Override
    public TypedSupplier<Integer> getCountState() {
        return this.countState;
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public void start() {
        this.delegate.start();
    }
}
