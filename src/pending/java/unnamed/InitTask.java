/*
 * Runnable that waits for a UserId from the future's completion source and then initializes the
 * FirestoreInitializer with the context, that id and the callback. All four inputs are fixed when
 * the task is constructed.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutionException;

public final class InitTask implements Runnable
{
	@Override
	public void run()
	{
		final FirestoreInitializer initializer = this.initializer;
		final TaskCompletionHelper future = this.future;
		final Context context = this.context;
		final InitCallback callback = this.callback;
		try
		{
			// ParcelReader.await blocks the thread running this task until the completion source
			// finishes.
			initializer.initialize(context, (UserId) ParcelReader.await(future.completionSource), callback);
		}
		catch (InterruptedException | ExecutionException e)
		{
			// run cannot throw checked exceptions, so an interruption or a failed completion is
			// wrapped in a RuntimeException.
			throw new RuntimeException(e);
		}
	}

	public InitTask(FirestoreInitializer initializer, TaskCompletionHelper future, Context context, InitCallback callback)
	{
		this.initializer = initializer;
		this.future = future;
		this.context = context;
		this.callback = callback;
	}

	public final Context context;
	public final InitCallback callback;
	public final FirestoreInitializer initializer;
	public final TaskCompletionHelper future;
}
