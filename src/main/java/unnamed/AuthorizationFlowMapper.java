/*
 * Stateless function, shared through INSTANCE, that maps a PagingOutputs to the Boolean source its
 * refreshingFlow returns.
 */
package unnamed;

public final class AuthorizationFlowMapper extends Lambda implements Function1<PagingOutputs, SubscribableSource<? extends Boolean>> {
    public static final AuthorizationFlowMapper INSTANCE = new AuthorizationFlowMapper();

    public AuthorizationFlowMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((PagingOutputs) obj).refreshingFlow();
    }
}
