package unnamed;

import java.util.ArrayDeque;

/**
 * Values that wait to be handed to a subscriber on the timer's thread (see ObserverAdapter): a
 * value is pushed under the lock, and one drain at a time is scheduled, which hands every waiting
 * value on in the order it came.
 */
public final class PendingEmitter {
    public final Object lock = new Object();
    public final ArrayDeque<Object> relay = new ArrayDeque<>();
    public boolean scheduled;
    public final SourceFactory.TimerTask2 timer;
    public final Subscriber<Object> target;

    public final Function0<UnitValue> task = this::drain;

    private UnitValue drain() {
        while (true) {
            Object value;
            synchronized (lock) {
                // push adds at the head, so the oldest value is at the tail.
                value = relay.pollLast();
                if (value == null) {
                    scheduled = false;
                    return UnitValue.INSTANCE;
                }
            }
            target.onNext(value);
        }
    }

    public PendingEmitter(SourceFactory.TimerTask2 timer, Subscriber<Object> target) {
        this.timer = timer;
        this.target = target;
    }
}
