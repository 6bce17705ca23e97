package unnamed;

import android.os.Bundle;

/**
 * The analytics bridge: its listeners receive the messages it passes on, an id with a bundle.
 */
public class AnalyticsBridge {
    public interface Listener {
        void onMessageReceived(int id, Bundle message);
    }
}
