/*
 * Wraps a ChatStore and forwards cancellation checks and start to it; delegate and primary always
 * hold the same instance.
 */
package unnamed;

public final class DelegatingWrapper2 implements SuspendableHandle, Startable 
{
	public final ChatStore delegate;
	public final ChatStore primary;

	public DelegatingWrapper2(ChatStore delegate)
	{
		this.delegate = delegate;
		this.primary = delegate;
	}
	@Override
	public ChatStore getPrimary()
	{
		return primary;
	}

	@Override
	public boolean isCancelled()
	{
		return delegate.isCancelled();
	}

	@Override
	public void start()
	{
		delegate.start();
	}
}
