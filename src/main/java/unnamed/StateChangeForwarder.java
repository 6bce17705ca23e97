package unnamed;

import android.os.Handler;

public final class StateChangeForwarder implements StateMonitor.Listener {
    public final TaskManager owner;

    public StateChangeForwarder(TaskManager manager) {
        owner = manager;
    }

    @Override
    public final void onStateChanged(boolean redundantOnStartCall) {
        Handler handler = owner.handler;
        // Sends the flag as message 1, so it is handled on the handler's thread.
        handler.sendMessage(handler.obtainMessage(1, redundantOnStartCall));
    }
}
