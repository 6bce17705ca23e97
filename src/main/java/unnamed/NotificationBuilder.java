/*
 * Keeps notification settings in public fields and in a plain Notification object, and copies them
 * into the compat builder only when build() runs, so any field written before build takes effect.
 * setFlag edits notification.flags, which build reads for the ongoing and auto-cancel settings and
 * then ORs onto the built notification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * NotificationCompat.Builder with the field access its callers use: they set the fields (and the
 * when, icon, ticker, defaults and flags of notification), build() hands them to the served
 * builder. actions is the builder's own list.
 */
public class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public final ArrayList<NotificationCompat.Action> actions;
    public PendingIntent contentIntent;
    public boolean showWhen = true;
    public int priority;
    public int visibility;
    public long timeoutAfter;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
        // Sets the default timestamp to construction time; build passes notification.when to
        // setWhen, so callers overwrite that field to change it.
        notification.when = System.currentTimeMillis();
        actions = mActions;
    }

    public static CharSequence formatText(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            // The complement clears only the masked bits; for example, with mask FLAG_AUTO_CANCEL
            // every other flag stays as it was.
            notification.flags &= ~mask;
        }
    }

    public NotificationBuilder setTitle(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public NotificationBuilder setText(CharSequence text) {
        setContentText(text);
        return this;
    }

    @Override
    public Notification build() {
        if (contentIntent != null) {
            setContentIntent(contentIntent);
        }
        setShowWhen(showWhen);
        setPriority(priority);
        setVisibility(visibility);
        setTimeoutAfter(timeoutAfter);
        setWhen(notification.when);
        setSmallIcon(notification.icon);
        if (notification.tickerText != null) {
            setTicker(notification.tickerText);
        }
        setDefaults(notification.defaults);
        setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Notification built = super.build();
        // Puts every collected flag back on top of the bits that super.build() set, including any
        // bits besides ongoing and auto-cancel, which build has no separate call for.
        built.flags |= notification.flags;
        return built;
    }
}
