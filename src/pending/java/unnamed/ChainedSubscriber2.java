/*
 * Chains each element of a source to follow-up work. onSuccess first forwards the element
 * downstream through j, then asks handler.a_5 for an inner source built from wip.a(1) and the
 * element, and subscribes InnerObserver to it. When an inner source succeeds, resubscribe runs
 * handler.a.Y(this) under the missed counter's guard. Outer errors go to errorTarget, while inner
 * errors and inner z go to handler. A throw in either step is passed to ac.Y with an
 * ErrorPropagator that calls downstream.onError.
 */
package unnamed;

public final class ChainedSubscriber2 implements wa0, pu {

    class InnerObserver implements yy<Object>, su, vv {
        @Override
        public void P(px disposable) {
            downstream.P(disposable);
        }

        @Override
        public void onSuccess(Object n) {
            ChainedSubscriber2 sa = ChainedSubscriber2.this;
            f30 target = sa.downstream;
            try {
                sa.resubscribe();
            } catch (Throwable t) {
                // A throw from resubscribe is not rethrown. It goes to ac.Y with an
                // ErrorPropagator bound to target.
                ac.Y(t, new ErrorPropagator(target));
            }
        }

        @Override
        public void U(Throwable th) {
            handler.U(th);
        }

        @Override
        public void z() {
            handler.z();
        }
    }

    public final f30 downstream;
    public final ic0 missed;
    public final ta0 handler;
    public final f30 errorTarget;
    public final yy<Object> innerObserver;
    public final ic0 wip;

    public ChainedSubscriber2(final f30 subscriber, final ta0 handler) {
        super();
        this.downstream = subscriber;
        this.handler = handler;
        // errorTarget is the same object as downstream, so outer errors reach the subscriber
        // passed in.
        this.errorTarget = this.downstream;
        this.innerObserver = new InnerObserver();
        this.wip = new ic0(0, 1);
        this.missed = new ic0(0, 1);
    }

    @Override
    public void P(final px disposable) {
        this.downstream.P(disposable);
    }

    // subscribes to the source again until no pending requests remain
    public final void resubscribe() {
        // Only a caller for whom missed.a(1) returns 1 enters the loop. The loop then repeats
        // handler.a.Y(this) for as long as missed.a(-1) returns more than 0.
        if (missed.a(1) == 1) {
            do {
                handler.a.Y(this);
            } while (missed.a(-1) > 0);
        }
    }

    @Override
    public void onSuccess(final Object element) {
        // The element reaches downstream before the inner source is built, so downstream sees it
        // even if a_5 or the cast below fails.
        this.downstream.j(element);
        final f30 target = this.downstream;
        try {
            final Object invoke = this.handler.a_5.invoke(this.wip.a(1), element);
            ((wy)invoke).Y(this.innerObserver);
        } catch (Throwable t) {
            // Failures from a_5, the cast to wy or the subscription go to ac.Y with
            // ErrorPropagatorB bound to downstream.
            ac.Y(t, new ErrorPropagatorB(target));
        }
    }

    @Override
    public void U(final Throwable t) {
        this.errorTarget.U(t);
    }
}
