// Stand-in for the remote store as TargetRegistry's host (Firestore's TargetMetadataProvider): the
// listened targets by id and the keys each holds.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RemoteTargetHost implements TargetRegistry.Host {
    public final Map<Integer, TargetInfo> targetCache = new HashMap<>();
    public final TargetKeyIndex queryState = new TargetKeyIndex();
}
