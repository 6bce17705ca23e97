// Stand-in for the holder of the measurement flags' content observer: the one observer registered
// and the context it is registered with.
package unnamed;

import android.content.Context;
import android.database.ContentObserver;

public final class ContentObserverHolder {
    public static ContentObserverHolder instance;
    public final Context context;
    public final ContentObserver observer;

    public ContentObserverHolder(Context context, ContentObserver observer) {
        this.context = context;
        this.observer = observer;
    }
}
