/*
 * Forwards isCancelled and start to the wrapped BiddingPresenter, and returns that same instance
 * from getDelegateAlias. Both fields hold the one reference, set once in the constructor.
 */
package unnamed;

public final class DelegatingWrapper implements DelegateHolder, Startable {
	public final BiddingPresenter delegate;
	public final BiddingPresenter delegateAlias;

	public DelegatingWrapper(BiddingPresenter delegate) {
		this.delegate = delegate;
		this.delegateAlias = delegate;
	}

	@Override
	public BiddingPresenter getDelegateAlias() {
		return this.delegateAlias;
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
