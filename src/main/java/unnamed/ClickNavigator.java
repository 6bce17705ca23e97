/*
 * Handles a debounced click by reading the owning OrderFlowStore's current State and passing a new
 * fragment to its commandOut.cancelTask. The index fixed at construction picks the entrance input
 * (0), the address edit screen (1) or the address screen (2). OrderFlowStore creates one of each,
 * matching ChildSelector's indices.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ClickNavigator extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final int index;
    public final Object owner;

    public ClickNavigator(int i, Object o) {
        super(1);
        this.index = i;
        this.owner = o;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.index) {
            case 0: {
                OrderFlowStore store = (OrderFlowStore) this.owner;
                ItemType from = OrderFlowStore.currentState(store).from;
                // When no route start is set, the entrance click does nothing.
                if (from != null) {
                    // Numeric input is used when needSeparator (two of town, street, house) holds for the
                    // route; text input otherwise.
                    store.commandOut.cancelTask(EntranceInputFragment.newInstance(from.getEntrance(), MapScreenTextsKt.getNeedSeparator(from) ? ValueType.NUMBER : ValueType.STRING));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                OrderFlowStore store = (OrderFlowStore) this.owner;
                OrderFlowStore.State state = OrderFlowStore.currentState(store);
                Project project = state.project;
                // Without a project, neither address screen opens. The map location prefers the
                // start point's GeoPoint and falls back to the project's location when the start
                // or its point is null.
                if (project != null) {
                    int id = project.id;
                    ItemType from = state.from;
                    GeoPoint location;
                    if (from == null || (location = from.getGeoPoint()) == null) {
                        location = project.location;
                    }
                    store.commandOut.cancelTask(AddressInputFragment.Factory.newInstance(-2, id, location, true, false));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                OrderFlowStore store = (OrderFlowStore) this.owner;
                OrderFlowStore.State state = OrderFlowStore.currentState(store);
                Project project = state.project;
                if (project != null) {
                    int id = project.id;
                    ItemType from = state.from;
                    GeoPoint location;
                    if (from == null || (location = from.getGeoPoint()) == null) {
                        location = project.location;
                    }
                    // Differs from case 1 only in the first argument (-1 here, -2 there) and the
                    // last flag (true here, false there).
                    store.commandOut.cancelTask(AddressInputFragment.Factory.newInstance(-1, id, location, true, true));
                }
                return Unit.INSTANCE;
            }
            default:
                // Any other index raises a NullPointerException.
                throw null;
        }
    }
}
