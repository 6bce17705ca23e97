// Stand-in for the stream observer as UserAgentCollector sees it once the call is started: the tasks
// to run when the call opens (TokenRefreshTask), run by onOpen.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallStream {
    private CallStream() {
    }

    public static class TokenCallbacks extends StreamHandlers.Delegate {
        public final List<Runnable> listeners = new ArrayList<>();
        public boolean open;

        public TokenCallbacks(Object stream, AsyncScheduler queue) {
            super(stream, queue);
        }

        public void onOpen() {
            open = true;
        }
    }
}
