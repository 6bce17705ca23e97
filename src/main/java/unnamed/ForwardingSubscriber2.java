/*
 * Adapter that passes every subscriber event unchanged to one subscriber: subscription, values,
 * errors and completion. The delegate and downstream fields are set to the same subscriber, so the
 * split between them has no effect on where events go.
 */
package unnamed;

public final class ForwardingSubscriber2 implements ChannelSink, ResultSource {
    public final Subscriber delegate;
    public final Subscriber downstream;
    
    public ForwardingSubscriber2(Subscriber subscriber) { super();
        delegate = subscriber;
        downstream = subscriber;
    }
    
    @java.lang.Override 
    public void onSubscribe(Startable handle) {
        delegate.onSubscribe(handle);
    }
    
    @java.lang.Override 
    public void onError(Throwable th) {
        downstream.onError(th);
    }
    
    @java.lang.Override 
    public void onNext(java.lang.Object value) {
        downstream.onNext(value);
    }
    
    @java.lang.Override 
    public void onComplete() {
        downstream.onComplete();
    }
}
