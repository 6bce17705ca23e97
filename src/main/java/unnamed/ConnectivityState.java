package unnamed;

import android.content.BroadcastReceiver;

/**
 * State of a connection (channel) to a remote service.
 */
public enum ConnectivityState {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN;

    /** The receiver of the system's connectivity broadcasts, once the app registered one. */
    public static final ReceiverSlot onConnectivityChanged = new ReceiverSlot();

    public static final class ReceiverSlot {
        public volatile BroadcastReceiver value;

        public void set(BroadcastReceiver receiver) {
            value = receiver;
        }
    }
}
