/*
 * Builds the next State from the current one and a Msg through State.copy$default, with a mask
 * that keeps every field except the ones the message sets. Dismiss is matched first, then the
 * subclasses by type.
 */
package unnamed;

// Применяет сообщение Msg к текущему State
public final class CancelOrderReducer
extends Lambda
implements Function2<CancelOrderFeature.State, CancelOrderFeature.Msg, CancelOrderFeature.State> {

    public CancelOrderReducer() {
        super(2);
    }

    @Override
    public Object invoke(Object state, Object msg) {
        CancelOrderFeature.State state2 = (CancelOrderFeature.State) state;
        CancelOrderFeature.Msg msg2 = (CancelOrderFeature.Msg) msg;
        CancelOrderFeature.State state3 = state2;
        CancelOrderFeature.Msg msg3 = msg2;
        if (Equality.areEqual(msg3, CancelOrderFeature.Msg.Dismiss.instance)) {
            // Mask 15 keeps the first four fields, and loading becomes true.
            return CancelOrderFeature.State.copy$default(state3, null, false, null, null, true, 15);
        } else if (!(msg3 instanceof CancelOrderFeature.Msg.ReasonSelected)) {
            if (msg3 instanceof CancelOrderFeature.Msg.CommentInput) {
                // Mask 23 = 16+4+2+1 keeps everything but comment, which comes from the message.
                return CancelOrderFeature.State.copy$default(state3, null, false, null, ((CancelOrderFeature.Msg.CommentInput) msg3).comment, false, 23);
            } else if (msg3 instanceof CancelOrderFeature.Msg.LoadingChanged) {
                // LoadingChanged and Failure both use mask 15 with loading false, so they clear
                // loading without reading their payloads.
                return CancelOrderFeature.State.copy$default(state3, null, false, null, null, false, 15);
            } else if (!(msg3 instanceof CancelOrderFeature.Msg.Failure)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            return CancelOrderFeature.State.copy$default(state3, null, false, null, null, false, 15);
        }
        // Mask 27 = 16+8+2+1 replaces only selected, keeping loading.
        return CancelOrderFeature.State.copy$default(state3, null, false, ((CancelOrderFeature.Msg.ReasonSelected) msg3).reason, null, false, 27);
    }

    public static final CancelOrderReducer instance = new CancelOrderReducer();
}
