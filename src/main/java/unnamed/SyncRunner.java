/*
 * A singleton function that maps an OrderView to the source returned by its onChatClick().
 */
package unnamed;

import kotlin.Unit;

public final class SyncRunner extends Lambda implements Function1<OrderView, SubscribableSource<? extends Unit>> {

    public static final SyncRunner INSTANCE = new SyncRunner();

     public SubscribableSource<? extends Unit> invoke(OrderView it) {
        return it.onChatClick();
    }

    public SyncRunner() {
        super(1);
    }
}
