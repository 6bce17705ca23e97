/*
 * Adapts single-result emitter callbacks to a MultiListener. onSubscribe only registers the
 * incoming subscription with the composite. onSuccess and onError each capture their argument in a
 * small task that Rx.scheduleDirect runs with a zero delay, so the delegate is called from the
 * scheduler rather than from the emitting thread.
 */
package unnamed;

/**
 * Hands the subscription straight to the source group and delivers results
 * to the delegate through the scheduler.
 */
public final class CallbackRelay implements EmitterSubscriber {
	public final CompositeDisposable source;
	public final SourceFactory.Timer scheduler;
	public final MultiListener delegate;

	public CallbackRelay(CompositeDisposable source, SourceFactory.Timer scheduler, MultiListener delegate) {
		this.source = source;
		this.scheduler = scheduler;
		this.delegate = delegate;
	}

	@Override
	public void onSubscribe(Startable subscription) {
		source.addChild(subscription);
	}

	@Override
	public void onError(Throwable error) {
		// A local class is used so the task can capture the error argument; super(0) gives the
		// Kotlin lambda an arity of zero, matching Function0.
		final class ErrorTask extends Lambda implements Function0<UnitValue> {
			@Override
			public Object invoke() {
				CallbackRelay.this.delegate.onError(error);
				return UnitValue.INSTANCE;
			}

			public ErrorTask() {
				super(0);
			}
		}
		Rx.scheduleDirect(scheduler, 0L, new ErrorTask(), 1, null);
	}

	@Override
	public void onSuccess(Object value) {
		// Same pattern as the error path: the captured value reaches the delegate only when the
		// scheduler runs the task.
		final class SuccessTask extends Lambda implements Function0<UnitValue> {
			@Override
			public Object invoke() {
				CallbackRelay.this.delegate.onSuccess(value);
				return UnitValue.INSTANCE;
			}

			public SuccessTask() {
				super(0);
			}
		}
		Rx.scheduleDirect(scheduler, 0L, new SuccessTask(), 1, null);
	}
}
