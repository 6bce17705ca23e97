/*
 * Stops the ringtone if it is playing; any Throwable from the check or the stop is logged to
 * Analytics instead of propagating.
 */
package unnamed;

import android.media.Ringtone;

public final class RingtoneStopper implements Runnable {
    public final Ringtone ringtone;

    public RingtoneStopper(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    @Override
    public final void run() {
        try {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
        } catch (Throwable th) {
            Analytics.logError(th);
        }
    }
}
