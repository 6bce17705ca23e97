package unnamed;

import android.app.PendingIntent;

/* Stand-in for Play Core review's flow info: the intent that shows the review flow. */
public final class ReviewFlowInfo {
    public final PendingIntent pendingIntent;

    public ReviewFlowInfo(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
