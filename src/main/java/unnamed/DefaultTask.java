/*
 * Auth token provider for the anonymous case: tokens resolve to null, and every listener at once
 * receives UserId.ANONYMOUS.
 */
package unnamed;

public class DefaultTask extends AuthTokenProvider
{
	@Override
	public com.google.android.gms.tasks.Task<String> createEmptyFuture()
	{
		final ResultTask<String> task = new ResultTask<String>();
		task.setResult(null);
		return task;
	}

	@Override
	public void dispatch(ValueListener<UserId> listener)
	{
		listener.onValue(UserId.ANONYMOUS);
	}

	@Override
	public void release()
	{
	}
}
