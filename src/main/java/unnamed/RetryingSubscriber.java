/*
 * Subscriber that repeatedly subscribes itself to a ChainedPublisher's source and forwards results
 * and errors to one downstream Subscriber. drainLoop does the subscribing; a work-in-progress
 * counter turns overlapping calls into extra loop turns instead of nested ones. resubscribe
 * increments requestCounter, passes the new count to the publisher's mapper, and subscribes the
 * inner observer to the Subscribable it returns. Each success of that observer runs drainLoop
 * again.
 */
package unnamed;

public final class RetryingSubscriber implements ChannelSink, ResultCallback7, ErrorSink
{
	public RetryingSubscriber(Subscriber subscriber, ChainedPublisher publisher)
	{
		this.downstream = subscriber;
		this.upstream = publisher;
		// Results and errors both go to the same downstream subscriber.
		this.onNextTarget = this.downstream;
		this.errorTarget = this.downstream;
		this.requestCounter = new AtomicCounter(0, 1);
		this.wipCounter = new AtomicCounter(0, 1);

		// The inner observer shares the outer object's counters and downstream. It passes its
		// subscription straight downstream and sends its errors and resubscribe calls to the outer
		// object.
		final class ResultObserver implements CombinedChannel<Object>, Observer2, CombinedCallbacks
		{
			@Override
			public void onSubscribe(Startable subscription)
			{
				downstream.onSubscribe(subscription);
			}

			@Override
			public void onSuccess(Object result)
			{
				final Subscriber subscriber = downstream;
				try
				{
					// A successful inner result starts another round of subscriptions to
					// upstream.source.
					drainLoop();
				}
				catch (Throwable th)
				{
					// An exception thrown while draining goes to Rx.handleError, together with a
					// forwarder to the downstream onError.
					Rx.handleError(th, new ErrorFunction(subscriber));
				}
			}

			@Override
			public void onError(Throwable e)
			{
				RetryingSubscriber.this.onError(e);
			}

			@Override
			public void resubscribe()
			{
				RetryingSubscriber.this.resubscribe();
			}
		}

		this.innerSubscriber = new ResultObserver();
	}

	@Override
	public void onSubscribe(Startable startable)
	{
		downstream.onSubscribe(startable);
	}

	public final void drainLoop()
	{
		// Only the caller that moves the counter from 0 to 1 loops. For example, if another call
		// arrives mid-subscribe, the count goes 1→2; the decrement leaves 1, so the loop
		// subscribes once more, and then 1→0 ends it.
		if (wipCounter.addAndGet(1) == 1)
		{
			do
			{
				upstream.source.subscribe(this);
			}
			while (wipCounter.addAndGet(-1) > 0);
		}
	}

	@Override
	public void resubscribe()
	{
		Subscriber subscriber = downstream;
		// requestCounter yields 1, 2, 3 and so on across calls, so the mapper receives how many
		// times resubscribe has run.
		try
		{
			((Subscribable) upstream.mapper.invoke(requestCounter.addAndGet(1))).subscribe(innerSubscriber);
		}
		catch (Throwable th)
		{
			Rx.handleError(th, new RetryErrorFunction(subscriber));
		}
	}

	public final AtomicCounter wipCounter;

	@Override
	public void onError(Throwable th)
	{
		errorTarget.onError(th);
	}

	public final AtomicCounter requestCounter;

	@Override
	public void onResult(Object value)
	{
		onNextTarget.onNext(value);
	}

	public final ChainedPublisher upstream;

	public final CombinedChannel<Object> innerSubscriber;

	public final Subscriber errorTarget;

	public final Subscriber downstream;

	public final Subscriber onNextTarget;
}
