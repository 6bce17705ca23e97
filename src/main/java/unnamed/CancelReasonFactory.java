/*
 * Function object that turns a ProviderPair into a CancelOrderFeature.Msg.ReasonSelected message,
 * with one shared stateless instance.
 */
package unnamed;

public final class CancelReasonFactory extends FunctionReferenceBase implements UnaryFunction<ProviderPair, CancelOrderFeature.Msg.ReasonSelected> {
    public static final CancelReasonFactory instance = new CancelReasonFactory();

    public CancelReasonFactory() {
        // Passes arity 1, the target class, and the referenced constructor's name and signature to
        // the base.
        super(1, CancelOrderFeature.Msg.ReasonSelected.class, "<init>", "<init>(Lru/syrelio/data/order/cancel/HumanCancelReason;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        return new CancelOrderFeature.Msg.ReasonSelected((ProviderPair) obj);
    }
}
