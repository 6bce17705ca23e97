package unnamed;

public final class ForwardingCallback2 implements Connection, SuccessHandler
{
    public final SubscriptionHolder primary;
    public final SubscriptionHolder secondary;
    
    /**
     * Both fields hold the same observer: data goes to onSubscribe, errors to onError and completion to onComplete.
     */
    public ForwardingCallback2(final SubscriptionHolder observer) {
        this.primary = observer;
        this.secondary = observer;
    }
    
    @Override
    public void onData(final Startable disposable) {
        this.primary.onSubscribe(disposable);
    }
    
    @Override
    public void onError(final Throwable t) {
        this.secondary.onError(t);
    }
    
    @Override
    public void onComplete() {
        this.secondary.onComplete();
    }
}
