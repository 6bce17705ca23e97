/*
 * Reduces an OrderFlowStore action into the next State. Singleton actions are matched by equality
 * and actions that carry data are matched by type. Each branch calls State.copy$default with the
 * new values and a mask in which a set bit keeps the old field and a cleared bit takes the passed
 * value. Every mask used here keeps bit 512, so the tenth field never changes in this reducer. An
 * action that no branch matches throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MarkerAnimationController.Phase;
import unnamed.OrderFlowStore.Action;
import unnamed.OrderFlowStore.State;

/**
 * Each action replaces a fixed set of fields through the copy mask and keeps all the others.
 */
public final class OrderFlowStateReducer extends Lambda<State> implements Function2<State, Action, State> {
    /**
     * One shared reducer is enough because it has no fields and keeps no state between calls.
     */
    public static final OrderFlowStateReducer instance = new OrderFlowStateReducer();

    public OrderFlowStateReducer() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts assume callers pass only a State and an Action; any other type fails with
        // ClassCastException.
        State state = (State) p1;
        Action msg = (Action) p2;
        State state2;
        ItemType itemType;
        // STAND is the phase that StandAction, ErrorAction and RouteAction all set.
        Phase stand = Phase.STAND;
        // 1021 leaves out only bit 2, so the three phase actions change pinnerState and nothing
        // else, not even loading.
        if (Intrinsics.areEqual(msg, OrderFlowStore.Action.FloatAction.instance)) {
            state2 = State.copy$default(state, null, Phase.FLOAT, null, null, null, null, null, null, false, false, 1021);
        } else if (Intrinsics.areEqual(msg, OrderFlowStore.Action.LoadAction.instance)) {
            state2 = State.copy$default(state, null, Phase.LOAD, null, null, null, null, null, null, false, false, 1021);
        } else if (Intrinsics.areEqual(msg, OrderFlowStore.Action.StandAction.instance)) {
            state2 = State.copy$default(state, null, stand, null, null, null, null, null, null, false, false, 1021);
        } else if (msg instanceof OrderFlowStore.Action.ErrorAction) {
            // A RequestBecomeDriverException carries the project to keep; any other error clears
            // the project to null.
            Throwable th = ((OrderFlowStore.Action.ErrorAction) msg).error;
            // 1008 is 1023 minus 1+2+4+8, so project, phase, error and route are all replaced and
            // an error drops the route.
            state2 = State.copy$default(state, th instanceof RequestBecomeDriverException ? ((RequestBecomeDriverException) th).project : null, stand, th, null, null, null, null, null, false, false, 1008);
        } else if (msg instanceof OrderFlowStore.Action.RouteAction) {
            // A new route clears the error, because null is passed with its bit cleared, and
            // returns the phase to STAND.
            OrderFlowStore.Action.RouteAction routeAction = (OrderFlowStore.Action.RouteAction) msg;
            ItemType itemType2 = routeAction.from;
            state2 = State.copy$default(state, routeAction.project, stand, null, itemType2, null, null, null, null, false, false, 1008);
        } else {
            if (msg instanceof OrderFlowStore.Action.RequestFieldAction) {
                // With no route yet, the route stays null and the comment is dropped.
                ItemType itemType3 = state.from;
                if (itemType3 != null) {
                    // 3967 is 4095 minus 128, so only the eighth ItemType field takes the comment.
                    itemType = ItemType.copy(itemType3, 0, null, null, null, null, null, null, ((OrderFlowStore.Action.RequestFieldAction) msg).comment, null, null, null, null, 3967);
                } else {
                    itemType = null;
                }
                // 1015 is 1023 minus 8, so only the route field is replaced.
                state2 = State.copy$default(state, null, null, null, itemType, null, null, null, null, false, false, 1015);
            } else if (msg instanceof OrderFlowStore.Action.RouteUpdateAction) {
                OrderFlowStore.Action.RouteUpdateAction routeUpdateAction = (OrderFlowStore.Action.RouteUpdateAction) msg;
                // 1014 is 1023 minus 1+8, so only project and route change.
                state2 = State.copy$default(state, routeUpdateAction.project, null, null, routeUpdateAction.from, null, null, null, null, false, false, 1014);
            } else if (msg instanceof OrderFlowStore.Action.CommentAction) {
                // 1007 is 1023 minus 16, so only the comment field changes.
                state2 = State.copy$default(state, null, null, null, null, ((OrderFlowStore.Action.CommentAction) msg).comment, null, null, null, false, false, 1007);
            } else if (msg instanceof OrderFlowStore.Action.AttributesAction) {
                // 991 is 1023 minus 32, so only the attributes change.
                state2 = State.copy$default(state, null, null, null, null, null, ((OrderFlowStore.Action.AttributesAction) msg).attributes, null, null, false, false, 991);
            } else if (msg instanceof OrderFlowStore.Action.OrderTimeAction) {
                // 959 is 1023 minus 64, so only orderTime changes.
                state2 = State.copy$default(state, null, null, null, null, null, null, ((OrderFlowStore.Action.OrderTimeAction) msg).orderTime, null, false, false, 959);
            } else if (msg instanceof OrderFlowStore.Action.DriverSearchAction) {
                // 895 is 1023 minus 128, so only driverSearchTime changes.
                state2 = State.copy$default(state, null, null, null, null, null, null, null, ((OrderFlowStore.Action.DriverSearchAction) msg).driverSearchTime, false, false, 895);
            } else if (Intrinsics.areEqual(msg, OrderFlowStore.Action.LoadedAction.instance)) {
                // 767 leaves out only bit 256: LoadedAction sets loading true, and
                // ErrorHandlerAction below sets it false.
                state2 = State.copy$default(state, null, null, null, null, null, null, null, null, true, false, 767);
            } else if (msg instanceof OrderFlowStore.Action.ErrorHandlerAction) {
                state2 = State.copy$default(state, null, null, null, null, null, null, null, null, false, false, 767);
            } else {
                // Reached by any Action subclass without a branch above.
                throw new UnreachableStateException();
            }
        }
        // The incoming state is left as it was, and each branch returns a new copy.
        return state2;
    }
}
