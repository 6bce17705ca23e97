/*
 * Continuation that runs once the callback result holds a transport. It starts a new call for the
 * stored method descriptor with the host's call options and returns it wrapped in a completed
 * task.
 */
package unnamed;

public final class FetchOperation implements ResultContinuation {
    public final BindingHost host;
    public final MethodDescriptor request;

    public FetchOperation(BindingHost bindingHost, MethodDescriptor request) {
        this.host = bindingHost;
        this.request = request;
    }

    @Override
    public Object handle(CallbackResult callbackResult) {
        BindingHost bindingHost = this.host;
        MethodDescriptor currentRequest = this.request;
        // getResult must hold a BaseTransport, or the cast throws.
        return ParcelUtils.completedTask(((BaseTransport) callbackResult.getResult()).newCall(currentRequest, bindingHost.callOptions));
    }
}
