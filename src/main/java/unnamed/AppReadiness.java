package unnamed;

import kotlin.Unit;

/**
 * Something that becomes ready: whenReady signals it (PayloadSourceSelector maps to that source).
 */
public interface AppReadiness {
    SubscribableSource<? extends Unit> whenReady();
}
