package unnamed;

/**
 * This {@link ViewModelHolder} forwards its calls to the wrapped {@link CardBindViewModel}.
 */
public final class DelegatingHolder2 implements ViewModelHolder, Startable {

	public final CardBindViewModel delegate;
	public final CardBindViewModel state;

	@Override
	public CardBindViewModel getState() {
		return state;
	}

	@Override
	public boolean isCancelled() {
		return delegate.isCancelled();
	}

	@Override
	public void start() {
		delegate.start();
	}

	/**
	 * delegate and state are the same instance, so getState returns the object that receives
	 * start().
	 */
	public DelegatingHolder2(CardBindViewModel delegate) {
		this.delegate = delegate;
		this.state = delegate;
	}
}
