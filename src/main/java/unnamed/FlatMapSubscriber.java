/*
 * Maps each upstream item to an inner source and subscribes to those inner sources one at a time,
 * in arrival order. All coordination goes through the State box with compare-and-set retry loops:
 * onNext starts an inner source or queues the item, InnerSubscriber.onComplete starts the next
 * queued one, and onComplete records upstream completion. Downstream completes from whichever
 * completion path first sees upstream done with no inner source active.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Converts a subscription to an upstream source into a subscription to the source returned by mapper.
 */
public final class FlatMapSubscriber<T, R> extends CompositeDisposable implements ChannelSink<T>, ErrorSink {
    public final ResultSource<R> downstream;
    public final Function1<T, SubscribableSource<R>> mapper;
    /**
     * Starts with mask 7, so every field takes its default: empty queue, no inner source active,
     * upstream not completed.
     */
    public final AtomicBox<State<T>> state = new AtomicBox<>(new State<T>(null, false, false, 7));

    public FlatMapSubscriber(
            ResultSource<? super R> source,
            Function1<? super T, ? extends SubscribableSource<? extends R>> mapper
    ) {
        this.downstream = (ResultSource<R>) source;
        this.mapper = (Function1<T, SubscribableSource<R>>) (Function1) mapper;
    }

    @Override
    public void onSubscribe(Startable sub) {
        addChild(sub);
    }

    /**
     * Called when the upstream source emits an instance of T.
     *
     * Enqueues T if an inner subscription is active, otherwise starts an inner subscription for it.
     */
    @Override
    public void onNext(T item) {
        while (true) {
            State<T> old = state.get();
            T item2 = item;
            // Mask 4 keeps isUpstreamCompleted, and isMappedSourceActive becomes true. The item is
            // queued only if an inner source was already active; otherwise it is mapped directly
            // below.
            State<T> newState = State.copy(old, old.isMappedSourceActive ? CollectionUtils.plus(old.queue, item2) : old.queue, true, false, 4);

            // On a lost race the whole decision is recomputed from the fresh state.
            if (state.compareAndSet(old, newState)) {
                // Testing old means that only the caller whose commit flipped the flag from false
                // to true starts the inner subscription.
                if (!old.isMappedSourceActive) {
                    subscribeInner(item2);
                }
                return;
            }
            item = item2;
        }
    }

    /**
     * Subscribes to the source returned by mapping the given element.
     *
     * Has to be called after a commit of a state where isMappedSourceActive is true.
     */
    public final void subscribeInner(T item) {
        final ResultSource<R> actual = downstream;
        SubscribableSource mappedSource;
        try {
            // If the mapper throws, Rx.handleError gets a forwarder to the downstream and no inner
            // subscription is started.
            mappedSource = (SubscribableSource) mapper.invoke(item);
        } catch (Throwable throwable) {
            Rx.handleError(throwable, new ErrorForwarder(actual));
            return;
        }
        Rx.subscribe(mappedSource, new InnerSubscriber());
    }

    /**
     * Called if the upstream source completes.
     *
     * Sends a completion to the downstream if we no longer have an active inner subscription
     */
    @Override
    public void onComplete() {
        while (true) {
            State<T> old;
            State<T> newState;

            old = state.get();
            // Mask 3 keeps the queue and isMappedSourceActive, so only isUpstreamCompleted is set
            // to true.
            newState = State.copy(old, null, false, true, 3);
            if (!state.compareAndSet(old, newState)) {
                continue;

            } else if (newState.isUpstreamCompleted && !newState.isMappedSourceActive) {

                // Sent only if no inner source is active; otherwise InnerSubscriber.onComplete
                // sends it once the queue drains.
                downstream.onComplete();
                break;
            } else {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable err) {
        // Upstream errors go straight to the downstream without touching the state.
        downstream.onError(err);
    }

    /**
     * Immutable snapshot: queue holds items waiting for the current inner source, and
     * isMappedSourceActive is true while an inner subscription runs or is about to start.
     */
    public static final class State<T> {
        public final List<T> queue;
        public final boolean isMappedSourceActive;
        public final boolean isUpstreamCompleted;

        /**
         * Each set bit of i substitutes a default: 1 gives an empty queue, and 2 and 4 give false
         * for the two flags. With i = 7, as in the no-arg constructor, all three are defaulted.
         */
        public State(List list, boolean isMappedSourceActive, boolean isUpstreamCompleted, int i) {
            List list2 = (i & 1) != 0 ? PaymentDefaults.EMPTY_LIST : list;
            boolean z2 = (i & 2) != 0 ? false : isMappedSourceActive;
            boolean z = (i & 4) != 0 ? false : isUpstreamCompleted;
            this.queue = list2;
            this.isMappedSourceActive = z2;
            this.isUpstreamCompleted = z;
        }

        public State(List<? extends T> queue, boolean isMappedSourceActive, boolean isUpstreamCompleted) {
            this.queue = (List<T>) queue;
            this.isMappedSourceActive = isMappedSourceActive;
            this.isUpstreamCompleted = isUpstreamCompleted;
        }

        /**
         * Here a set bit keeps the old field instead of the argument. Example: copy(old, null,
         * false, true, 3) keeps old.queue and old.isMappedSourceActive and takes only
         * isUpstreamCompleted = true.
         */
        public static State copy(State state, List queue, boolean isMappedSourceActive, boolean isUpstreamCompleted, int i) {
            if ((i & 1) != 0) {
                queue = state.queue;
            }
            if ((i & 2) != 0) {
                isMappedSourceActive = state.isMappedSourceActive;
            }
            if ((i & 4) != 0) {
                isUpstreamCompleted = state.isUpstreamCompleted;
            }
            Objects.requireNonNull(state);
            return new State<>(queue, isMappedSourceActive, isUpstreamCompleted);
        }

        public State() {
            this(null, false, false, 7);
        }

        @Override
        public boolean equals(Object object) {
            if (this != object) {
                if (object instanceof State) {
                    final State other = (State) object;
                    if (Equality.equals(queue, other.queue) && isMappedSourceActive == other.isMappedSourceActive && isUpstreamCompleted == other.isUpstreamCompleted) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            StringBuilder sb2 = TextUtils2.newBuilder("State(queue=").append(queue).append(", isMappedSourceActive=").append(isMappedSourceActive).append(", isUpstreamCompleted=");
            return TextUtils2.appendBoolean(sb2, isUpstreamCompleted, ")");
        }

        @Override
        public int hashCode() {
            return (((((queue != null ? queue.hashCode() : 0) * 31) + (isMappedSourceActive ? 1 : 0)) * 31) + (isUpstreamCompleted ? 1 : 0));
        }
    }

    /**
     * Handles events from the inner subscription.
     */
    public final class InnerSubscriber extends Holder<Startable> implements ChannelSink<R>, ResultCallback7<R>, ErrorSink {
        /**
         * Both fields hold the outer downstream; results go through actual and errors through
         * downstream.
         */
        public final ResultSource<? super R> actual = FlatMapSubscriber.this.downstream;
        public final ResultSource<? super R> downstream = actual;

        public InnerSubscriber() {
            super(null);
        }

        @Override
        public void onSubscribe(Startable startable) {
            // Kept so that onComplete can remove this inner subscription from the outer composite.
            super.value = startable;
            FlatMapSubscriber.this.addChild(startable);
        }

        /**
         * Dequeues the head of the queue and continues subscription if we have work to do.
         * Sends a completion to the actual subscriber if we have no more work.
         */
        @Override
        public void onComplete() {
            CompositeDisposable.removeChild(FlatMapSubscriber.this, super.value, false, 2, null);
            while (true) {
                State<T> old;
                State<T> newState;

                old = state.get();
                // Drops the head and stays active only if there was a head to run; mask 4 keeps
                // isUpstreamCompleted. Example: queue [a, b] becomes [b], active stays true and a
                // is subscribed next; an empty queue leaves active false.
                newState = State.copy(old, CollectionUtils.drop(old.queue, 1),
                        !old.queue.isEmpty(),
                        false,
                        4);

                if (state.compareAndSet(old, newState)) {
                    if (!old.queue.isEmpty()) {
                        subscribeInner(old.queue.get(0));
                    } else if (old.isUpstreamCompleted) {

                        // Reached only with an empty queue after upstream has completed, so this
                        // path finishes the downstream instead of onComplete.
                        FlatMapSubscriber.this.downstream.onComplete();
                    }
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable err) {
            // Inner errors go straight to the downstream, and the queue is left as it is.
            downstream.onError(err);
        }

        @Override
        public void onResult(R item) {
            actual.onNext(item);
        }
    }

}
