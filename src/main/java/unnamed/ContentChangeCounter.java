/*
 * Counts content changes: each onChange call increments the shared FlagValue counter, whatever
 * selfChange is.
 */
package unnamed;

import android.database.ContentObserver;

public final class ContentChangeCounter extends ContentObserver {

    public ContentChangeCounter() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        FlagValue.counter.incrementAndGet();
    }
}
