/*
 * Defines the app's notification channels, each with a fixed id string and a createChannel that
 * passes its name resource, light, vibration and sound flags and importance to configureChannel.
 * configureChannel registers the channel through NotificationManagerCompat on API 26 and later and
 * does nothing on earlier versions.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.vtaxi.app.R;

public enum NotificationChannelType {
    DRIVER_MODE("DriverMode") {
        @Override
        public void createChannel(Context context) {
            // Importance values are NotificationManager levels where 3 is default, 4 high and 5
            // max. Driver mode gets high importance but no lights, vibration or sound.
            configureChannel(context, R.string.notification_channel_driver_mode_name, false, false, false, 4);
        }

    },
    COMMON("Common") {
        @Override
        public void createChannel(Context context) {
            configureChannel(context, R.string.notification_channel_common_name, false, true, false, 3);
        }

    },
    ORDER("Order") {
        @Override
        public void createChannel(Context context) {
            configureChannel(context, R.string.notification_channel_order_name, true, true, true, 4);
        }

    },
    BOOKING("Booking") {
        @Override
        public void createChannel(Context context) {
            configureChannel(context, R.string.notification_channel_booking_name, true, true, true, 4);
        }

    },
    CHAT("Chat") {
        @Override
        public void createChannel(Context context) {
            configureChannel(context, R.string.notification_channel_chat_name, true, true, true, 4);
        }

    },
    DISTRIBUTION("Distribution") {
        @Override
        public void createChannel(Context context) {
            // Only this channel uses importance 5, the highest level.
            configureChannel(context, R.string.notification_channel_distribution_name, true, true, true, 5);
        }

    };

    public abstract void createChannel(Context context);

    /**
     * Used as the platform channel id, so changing it creates a separate channel rather than
     * updating the old one.
     */
    public final String channelId;

    NotificationChannelType(String channelIdString) {
        channelId = channelIdString;
    }

    public final void configureChannel(Context context, int name, boolean enableLights, boolean enableVibration, boolean needSound, int importance) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 26) {
            return;
        }

        NotificationManagerCompat helper = NotificationManagerCompat.from(context);
        // Only create the channel if it does not exist yet
        NotificationChannel existing = sdkInt >= 26 ? helper.getNotificationChannel(this.channelId) : null;
        // An existing channel is left untouched, so edits to flags or importance here reach only
        // installs where the channel was never created.
        if (existing == null) {
            String channelName = context.getString(name);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(enableLights);
            channel.enableVibration(enableVibration);
            // Without sound, setSound gets null for both values, giving a silent channel. With
            // sound, the default notification tone plays with notification usage attributes.
            Uri sound = needSound ? Settings.System.DEFAULT_NOTIFICATION_URI : null;
            AudioAttributes audioAttributes = needSound ? new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build() : null;
            channel.setSound(sound, audioAttributes);

            if (sdkInt >= 26) {
                helper.createNotificationChannel(channel);
            }
        }

    }
}
