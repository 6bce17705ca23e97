package unnamed;

public final class FetchOperation implements Callback {
    public final BindingHost host;
    public final Request request;

    public FetchOperation(BindingHost bindingHost, Request request) {
        this.host = bindingHost;
        this.request = request;
    }

    @Override
    public Object handle(CallbackResult callbackResult) {
        BindingHost bindingHost = this.host;
        Request currentRequest = this.request;
        // Runs once the transport task finishes; the sent call is wrapped as a completed task.
        return ParcelUtils.completedTask(((BaseTransport) callbackResult.getResult()).send(currentRequest, bindingHost.callOptions));
    }
}
