/*
 * Abstract decorator over a BaseTransport: each overridden operation passes its arguments straight
 * to the wrapped delegate and returns its result. Subclasses override only the calls they need to
 * change.
 */
package unnamed;

public abstract class ForwardingChannel extends BaseTransport {
    public final BaseTransport delegate;

    /**
     * delegate must be non-null, since every forwarded method calls it directly.
     */
    public ForwardingChannel(BaseTransport delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getAuthority() {
        return this.delegate.getAuthority();
    }

    @Override
    public <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> methodDescriptor, CallOptions callOptions) {
        return this.delegate.newCall(methodDescriptor, callOptions);
    }

    @Override
    public void onReady() {
        this.delegate.onReady();
    }

    @Override
    public ConnectivityState createTransport(boolean connect) {
        return this.delegate.createTransport(connect);
    }

    @Override
    public void schedule(ConnectivityState state, Runnable runnable) {
        this.delegate.schedule(state, runnable);
    }

    @Override
    public void onStop() {
        this.delegate.onStop();
    }

    @Override
    public String toString() {
        // The string form reports only the delegate, not any state a subclass adds.
        ToStringFormatter helper = CommonChecks.toStringHelper(this);
        helper.add("delegate", this.delegate);
        return helper.toString();
    }
}
