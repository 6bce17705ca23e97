/*
 * Runnable that reports the stored component as disconnected to the owner's session; owner.session
 * is read only when run, so whichever session the owner holds at that moment is notified.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentDisconnectTask implements Runnable {
    public final ServiceOwner owner;
    public final ComponentName component;

    public ComponentDisconnectTask(ServiceOwner owner, ComponentName component) {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public final void run() {
        Session2.onDisconnected(this.owner.session, this.component);
    }
}
