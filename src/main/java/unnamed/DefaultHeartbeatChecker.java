/*
 * Picks which heartbeat source to report for an app id. It asks a lazily created HeartbeatStore
 * whether the app's own heartbeat and the shared "fire-global" heartbeat are each allowed at the
 * current time.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartbeatChecker implements SourceResolver {
    public static final int NO_FLAGS = 0;
	public Provider<HeartbeatStore> heartbeatProvider;

	public DefaultHeartbeatChecker(final Context context, final Set<HeartbeatConsumer> heartbeatConsumers) {
		// LazyInstance defers building the store until the first get().
		final Provider<HeartbeatStore> heartbeatProvider = new LazyInstance(new HeartbeatStoreFactory(context));
		new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartbeatThreadFactory.INSTANCE);
		this.heartbeatProvider = heartbeatProvider;
	}

	@Override
	public Source resolve(String appId) {
		// One timestamp is used for both checks, so both judge the same instant.
		final long currentTimeMillis = System.currentTimeMillis();

		final boolean sdkHeartbeatAvailable = this.heartbeatProvider.get().isHeartbeatAllowed(appId, currentTimeMillis);
		final HeartbeatStore store = this.heartbeatProvider.get();
		final boolean combinedHeartbeatAvailable;
		synchronized (store) {
			combinedHeartbeatAvailable = store.isHeartbeatAllowed("fire-global", currentTimeMillis);
		}

		// Both allowed gives COMBINED, only global gives GLOBAL, only the app id gives SDK, and
		// neither gives NONE.
		if (sdkHeartbeatAvailable && combinedHeartbeatAvailable) {
			return Source.COMBINED;
		}

		if (combinedHeartbeatAvailable) {
			return Source.GLOBAL;
		}

		if (sdkHeartbeatAvailable) {
			return Source.SDK;
		}

		return Source.NONE;
	}
}
