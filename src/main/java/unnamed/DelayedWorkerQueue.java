/*
 * Runs a daemon thread that takes entries from a DelayedItemQueue and hands their values to a
 * consumer. The constructor builds the worker around the queue owned by this object and starts it
 * at once, so the consumer runs on the worker thread. An entry reaches the consumer only if it can
 * still be removed from the queue's pending set and its value is non-null.
 */
package unnamed;

import java.util.concurrent.Delayed;

public final class DelayedWorkerQueue<T> {

    public final DelayedItemQueue<T> queue = new DelayedItemQueue<>();

    public final DelayedWorker<T> worker;

    public DelayedWorkerQueue(UnaryFunction<? super T, UnitValue> consumer) {
        this.worker = new DelayedWorker<>(queue, consumer);
        this.worker.start();
    }

    public static final class DelayedWorker<T> extends Thread {
        public final DelayedItemQueue<T> queue;
        public final UnaryFunction<T, UnitValue> consumer;

        @Override
        public void run() {
            super.run();
            outer:
            while (!isInterrupted()) {
                try {
                    while (true) {
                        // take blocks, and an InterruptedException here leaves both loops through
                        // the catch and the break below.
                        Delayed delayed = this.queue.delayQueue.take();
                        // Entries no longer pending are skipped
                        if (!this.queue.pending.remove((DelayedItemQueue.Entry) delayed)) {
                            delayed = null;
                        }
                        DelayedItemQueue.Entry entry = (DelayedItemQueue.Entry) delayed;
                        if (entry != null) {
                            Object value = entry.value;
                            if (value != null) {
                                // An unchecked exception from the consumer is not caught here and
                                // ends the thread.
                                this.consumer.invoke((T) value);
                                // continue outer checks the interrupt flag again before the next
                                // take; skipped entries and null values loop in the inner loop
                                // without that check.
                                continue outer;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt status that the exception cleared; the break that
                    // follows then ends run and the thread.
                    this.interrupt();
                }
                break;
            }
        }

        public DelayedWorker(DelayedItemQueue<T> queue, UnaryFunction<? super T, UnitValue> consumer) {
            this.queue = queue;
            this.consumer = (UnaryFunction<T, UnitValue>) consumer;
            // This has to come before start, which the outer constructor calls; as a daemon the
            // thread does not keep the JVM running.
            this.setDaemon(true);
        }
    }
}
