/*
 * Routes the success or failure of an emitter to optional handlers unless the registry has been
 * cancelled, then calls start() on the registry.
 */
package unnamed;

public final class CallbackAdapter3 implements EmitterSubscriber {
	public final AbstractSubscriber registry;
	public final Function1 successHandler;
	public final Function1 errorHandler;

	public CallbackAdapter3(AbstractSubscriber registry, Function1 success, Function1 error) {
		this.registry = registry;
		this.successHandler = success;
		this.errorHandler = error;
	}

	@Override
	public void onCancelled(Startable receiver) {
		// If exchangeHandle returns a Startable, it is started here; a null result starts nothing.
		Startable result = this.registry.exchangeHandle(receiver);
		if (result != null) {
			result.start();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		AbstractSubscriber registry1 = this.registry;
		if (registry1.isCancelled()) {
			return;
		}

		try {
			Rx.invokeErrorHandler(error, this.errorHandler);
		} finally {
			registry1.start();
		}
	}

	@Override
	public void onSuccess(Object value) {
		AbstractSubscriber registry = this.registry;
		if (registry.isCancelled()) {
			return;
		}

		try {
			Function1 successHandler = this.successHandler;
			if (successHandler != null) {
				// The handler's result is cast to UnitValue and then ignored; a null handler means
				// a success is simply dropped.
				UnitValue i = (UnitValue) successHandler.invoke(value);
			}
		} catch(Throwable error) {
			// A throw from the success handler goes to Rx.reportUnhandled; if reporting throws as
			// well, the registry is still started before that error propagates.
			try {
				Rx.reportUnhandled(error, null, 2);
			} catch (Throwable error1) {
				registry.start();
				throw error1;
			}
		}
		registry.start();
	}
}
