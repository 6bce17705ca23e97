package unnamed;

public final class ForwardingCallback2 implements Connection, SuccessHandler
{
    public final xy primary;
    public final xy secondary;
    
    /**
     * Both fields hold the same observer: data goes to P, errors to U and completion to z.
     */
    public ForwardingCallback2(final xy observer) {
        this.primary = observer;
        this.secondary = observer;
    }
    
    @Override
    public void onData(final px disposable) {
        this.primary.P(disposable);
    }
    
    @Override
    public void onError(final Throwable t) {
        this.secondary.U(t);
    }
    
    @Override
    public void onComplete() {
        this.secondary.z();
    }
}
