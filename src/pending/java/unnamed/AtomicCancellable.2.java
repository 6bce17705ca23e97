package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A cancellation flag backed by an {@link AtomicBoolean}. */
public final class AtomicCancellable extends AtomicBoolean implements Startable {
	@Override
	public boolean isCancelled() {
		return this.get();
	}

	@Override
	public void start() {
		// Only the first call flips the flag; later calls leave it true.
		this.compareAndSet(false, true);
	}
}
