// Stand-in for the remote store's online-state callback that OnlineStateTracker casts its listener
// to: hands each new state on to its target, the event manager.
package unnamed;

public final class OnlineStateListener implements OnlineStateTracker.Listener {
    public final EventManager target;

    public OnlineStateListener(EventManager target) {
        this.target = target;
    }
}
