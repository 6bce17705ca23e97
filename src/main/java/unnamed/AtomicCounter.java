package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An int that threads change atomically.
 */
public final class AtomicCounter {
    public final AtomicInteger value;

    public AtomicCounter(int initial) {
        this.value = new AtomicInteger(initial);
    }

    /** Default-argument form: bit 1 of the mask starts the counter at 0. */
    public AtomicCounter(int initial, int mask) {
        this((mask & 1) != 0 ? 0 : initial);
    }

    public int addAndGet(int delta) {
        return value.addAndGet(delta);
    }

    /** Other name of addAndGet (ConditionalSubscriber counts its subscribers with it). */
    public int getClockTime(int delta) {
        return addAndGet(delta);
    }

    public int get() {
        return value.get();
    }
}
