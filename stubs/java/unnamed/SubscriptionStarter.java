// Stand-in for kotlinx-coroutines-rx's observable coroutine (RxObservableCoroutine) as
// RequestHandler starts it: runs the builder's block with the subscriber as its scope, in the
// builder's context; when the block ends the subscriber completes, or fails with its error.
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SubscriptionStarter implements Continuation<Object> {
    public final SafeSubscriber5 subscriber;
    public final RequestHandler builder;

    public SubscriptionStarter(SafeSubscriber5 subscriber, RequestHandler builder) {
        this.subscriber = subscriber;
        this.builder = builder;
    }

    public void start() {
        Object result = builder.callback.invoke(subscriber, this);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            resumeWith(result);
        }
    }

    @Override
    public CoroutineContext getContext() {
        return builder.handlerContext;
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof Result.Failure) {
            subscriber.onError(((Result.Failure) result).exception);
        } else {
            subscriber.onComplete();
        }
    }
}
