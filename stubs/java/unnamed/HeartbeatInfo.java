// Stand-in for Firebase's HeartBeatInfo as UserAgentCollector asks it per SDK tag: a tag's first call
// of a day gets code 1 (send a heartbeat), later ones 0.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class HeartbeatInfo {
    public final Map<String, Long> lastDay = new HashMap<>();

    public synchronized HeartbeatCode getComponent(String tag) {
        long today = System.currentTimeMillis() / 86_400_000L;
        Long last = lastDay.put(tag, today);
        return new HeartbeatCode(last == null || last != today ? 1 : 0);
    }
}
