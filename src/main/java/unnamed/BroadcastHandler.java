package unnamed;

import android.content.Context;
import android.content.Intent;

/** Handles a received broadcast, wrapped in another intent or direct, and gives a result code. */
public interface BroadcastHandler {
    int handleWrapped(Context context, Intent intent);

    int handleDirect(Context context, Intent intent);
}
