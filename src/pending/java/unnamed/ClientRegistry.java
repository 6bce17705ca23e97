package unnamed;

/**
 * Groups the register and unregister callbacks with the holder of the listener they act on.
 */
public class ClientRegistry<A extends ApiClient.Api, L> {

    public ResultCallback4<A, TaskCompletionHelper<Void>> registerMethod;

    public ResultCallback4<A, TaskCompletionHelper<Boolean>> unregisterMethod;

    public ListenerHolder<L> listenerHolder;
}
