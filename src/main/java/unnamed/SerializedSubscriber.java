/*
 * Serializes onNext, onError and onComplete from possibly concurrent callers into one downstream.
 * The first caller to enter takes the emitting flag and delivers directly. Later callers append to
 * a lazily made RingBuffer, or record the terminal signal, and return. The emitter's drain then
 * delivers what they left. The lock on this guards the flags and the queue, and downstream is
 * called outside it.
 */
package unnamed;

public final class SerializedSubscriber implements Subscriber, Receiver, ResultSource {
    /** Receives the serialized events. */
    public final Subscriber downstream;
    /**
     * Same object as downstream. Subscription hand-off and cancellation checks are passed to it
     * unchanged.
     */
    public final Subscriber upstream;

    /**
     * Created on first contention; it holds values sent while another call is delivering.
     */
    public BufferContract queue;
    /**
     * True while one caller owns delivery; others only enqueue or record and return.
     */
    public boolean emitting;

    /**
     * done and error record a terminal signal that arrived during delivery, so drain sends it
     * after the queued values.
     */
    public boolean done;
    public Throwable error;

    /** True while no event is waiting to be delivered. */
    public boolean active;
    /**
     * Set by the first onError or onComplete; every later call returns at once.
     */
    public boolean terminated;

    public SerializedSubscriber(Subscriber actual) {
        this.downstream = actual;
        this.active = true;
        this.upstream = actual;
    }

    @Override
    public void receive(Startable s) {
        this.upstream.receive(s);
    }

    @Override
    public boolean isCancelled() {
        return this.upstream.isCancelled();
    }

    @Override
    public void onNext(Object t) {
        boolean delayed;
        BufferContract q;
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            if (this.emitting) {
                q = this.queue;
                if (q == null) {
                    q = new RingBuffer();
                    this.queue = q;
                }
                q.add(t);
                this.active = false;
                return;
            }
            // This caller takes ownership, then delivers outside the lock and drains whatever
            // others left meanwhile.
            delayed = true;
            this.emitting = delayed;
        }
        this.downstream.onNext(t);
        drain();
    }

    @Override
    public void onError(Throwable t) {
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            this.terminated = true;
            // Another caller is delivering, so the error is stored for its drain to report after
            // the queue is empty.
            if (this.emitting) {
                this.error = t;
                this.active = false;
                return;
            }
        }
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            this.terminated = true;
            if (this.emitting) {
                this.done = true;
                this.active = false;
                return;
            }
        }
        this.downstream.onComplete();
    }

    /** Delivers queued events until none are left or a terminal event has been delivered. */
    public final void drain() {
        Object o;
        while (true) {
            Throwable ex;
            NoValue sentinel = NoValue.INSTANCE;
            synchronized (this) {
                // Nothing was added since the last check, so ownership is released without
                // touching the queue.
                if (this.active) {
                    this.emitting = false;
                    return;
                }
                BufferContract q = this.queue;
                // With the queue empty, a recorded done or error becomes the sentinel. Otherwise
                // the flags are reset and the loop ends.
                if (q == null || q.isEmpty()) {
                    if (!this.done) {
                        ex = this.error;
                        if (ex == null) {
                            this.active = true;
                            this.emitting = false;
                            return;
                        }
                    }
                    o = sentinel;
                } else {
                    o = q.poll();
                }
            }
            // Example: A is delivering 1 when B queues 2 and C completes. A's drain delivers 2,
            // then finds the queue empty with done set and calls onComplete.
            if (o != NoValue.INSTANCE) {
                this.downstream.onNext(o);
            } else if (!this.done) {
                ex = this.error;
                if (ex != null) {
                    this.downstream.onError(ex);
                    return;
                }
            } else {
                this.downstream.onComplete();
                return;
            }
        }
    }
}
