/*
 * Keeps a current state and folds each incoming effect into it with a reducer, starting from the
 * initial state. Effects first go through a main-thread check, then a scan with the reducer, and
 * each result is pushed into a value subject. Subscribers observe that subject, and getState reads
 * its current value. start completes the subject first and then starts the underlying
 * subscription.
 */
package unnamed;

import android.os.Looper;

public final class ReducerStore<State, Effect> implements Startable, SubscribableSource {

    public final ValueSubject<State> stateSubject;

    public final Startable subscription;

    public final State getState() {
        return this.stateSubject.getValue();
    }

    @Override
    public void subscribe(Observer2 sink) {
        SubscriptionHolder observer = (SubscriptionHolder) sink;
        this.stateSubject.subscribe(observer);
    }

    @Override
    public boolean isCancelled() {
        return this.subscription.isCancelled();
    }

    @Override
    public void start() {
        this.stateSubject.onComplete();
        this.subscription.start();
    }

    // Fails when an effect reaches the reducer off the main thread.
    public static final class MainThreadCheck extends Lambda implements Function1 {

        public static final MainThreadCheck INSTANCE = new MainThreadCheck();

        @Override
        public Object invoke(Object obj) {
            // Compares loopers, so every thread other than the main one fails, including a thread
            // with no looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Reducer expected to be called on the main thread".toString());
            }
            return UnitValue.INSTANCE;
        }

        public MainThreadCheck() {
            super(1);
        }
    }

    public static final class StateForwarder extends FunctionReference implements Function1 {
        public StateForwarder(ValueSubject subject) {
            // Bound to the subject's onNext, so each reduced state becomes the new current value.
            super(1, subject, ValueSubject.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            ((ValueSubject) this.receiver).onNext(obj);
            return UnitValue.INSTANCE;
        }
    }

    public ReducerStore(State state, Function2<? super State, ? super Effect, ? extends State> reducer, SubscribableSource<? extends Effect> effects) {
        this.stateSubject = new ValueSubject<>(state);
        MainThreadCheck check = MainThreadCheck.INSTANCE;
        // The scan is seeded with the same initial state that the subject holds, so the first
        // reduced value builds on what getState already returned.
        this.subscription = Rx.subscribe(Rx.scan(new ErrorHandlingPublisher(effects, check), state, reducer), false, null, null, null, new StateForwarder(this.stateSubject), 15);
    }
}
