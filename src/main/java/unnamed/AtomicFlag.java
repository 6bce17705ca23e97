/*
 * Boolean flag that start sets to true only if it is still false, and that isCancelled reports.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag extends AtomicBoolean implements Startable {

	@Override
	public boolean isCancelled() {
		return get();
	}

	@Override
	public void start() {
		compareAndSet(false, true);
	}
}
