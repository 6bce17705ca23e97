package unnamed;

/** Play services' watch of the app's foreground state; its listeners hear each change. */
public final class StateMonitor {
    public interface Listener {
        void onStateChanged(boolean background);
    }
}
