/*
 * Forwards values, errors and completion to the wrapped ChannelSink while the inherited cancelled
 * flag is false. onSubscribe swaps the new resource into the base state through exchangeHandle and
 * starts whatever handle that returns. Terminal events swap in null and call this object's start
 * before the sink is told.
 */
package unnamed;

public final class CancellableObserver extends AbstractSubscriber implements Subscriber {

	public final ChannelSink upstream;

	public CancellableObserver(ChannelSink upstream) {
		super();
		this.upstream = upstream;
	}

	@Override
	public void onSubscribe(Startable resource) {
		Startable handle = exchangeHandle(resource);

		if(handle != null) {
			handle.start();
		}
	}

	@Override
	public void onError(Throwable throwable) {
		if(!cancelled) {
			Startable oldHandle = exchangeHandle(null);
			try {
				start();
				upstream.onError(throwable);
			} finally {
				if(oldHandle != null) {
					oldHandle.start();
				}
			}
		}
	}

	@Override
	public void onNext(Object value) {
		if(!cancelled) {
			upstream.onNext(value);
		}
	}

	@Override
	public void onComplete() {
		ChannelSink downstream = upstream;
		if(!cancelled) {
			Startable oldHandle = exchangeHandle(null);
			try {
				start();
				downstream.onComplete();
			} finally {
				if(oldHandle != null) {
					oldHandle.start();
				}
			}
		}
	}

}
