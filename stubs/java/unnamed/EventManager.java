// Stand-in for Firestore's EventManager: the query listeners (SnapshotEventRaiser) it holds hear
// each online-state change; only what the project's copies call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventManager {
    public final List<SnapshotEventRaiser> listeners = new ArrayList<>();
    public OnlineState onlineState = OnlineState.UNKNOWN;

    /** A listener's wishes: whether metadata-only changes of documents or of the query reach it. */
    public static final class ListenerOptions {
        public boolean includeMetadataChanges;
        public boolean includeQueryMetadataChanges;
    }

    public void handleOnlineStateChange(OnlineState state) {
        onlineState = state;
        for (SnapshotEventRaiser listener : listeners) {
            listener.updateOnlineState(state);
        }
    }
}
