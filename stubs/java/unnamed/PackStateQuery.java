// Stand-in for Play Core's asset-pack session query: the sessions of the named packs, by pack name.
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PackStateQuery implements SessionTask {
    public final PackRepository repository;
    public final List<String> packNames;

    public PackStateQuery(PackRepository repository, List<String> packNames) {
        this.repository = repository;
        this.packNames = packNames;
    }

    @Override
    public Object complete() {
        Map<String, SessionEntry> found = new HashMap<>();
        for (SessionEntry entry : repository.registry.sessions.values()) {
            if (packNames.contains(entry.packName)) {
                found.put(entry.packName, entry);
            }
        }
        return found;
    }
}
