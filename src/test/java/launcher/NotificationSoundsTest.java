/*
 * Signs in against a TaxiBackend started for each test and reaches the notification sound settings
 * through the drawer's settings hub. The driver test toggles switches and goes through the system
 * ringtone picker. It checks each change in AppSettings' model, in its SharedPreferences keys and
 * in the enabled state of the controls that depend on it. The client test checks that only the
 * client layout shows and that its status switch turns the status sound off.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.vtaxi.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.AppSettings;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.MainFragment;
import unnamed.NotificationSettingsFragment;
import unnamed.ProfileFragment;

/**
 * From the start: the settings hub's notification row opens the sound settings
 * (NotificationSettingsFragment with RingtoneSettingsModel) for the user's mode. A driver's
 * switches and the system's sound picker are kept by AppSettings (the sounds the pushes play);
 * a client sees only the order status sound.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSoundsTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /**
     * Opens the hub, clicks its notification row and returns the fragment on top once that is a
     * NotificationSettingsFragment.
     */
    private static Fragment openSounds(MainFragment main) throws InterruptedException {
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        assertTrue(hub instanceof ProfileFragment);
        SignedIn.run(2);
        hub.requireView().findViewById(R.id.notificationButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof NotificationSettingsFragment);
        SignedIn.run(2);
        return SignedIn.top(main);
    }

    @Test
    public void aDriverTurnsSoundsOffAndPicksTheOfferedOrderSound() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, true);
        MainFragment main = SignedIn.mainScreen(controller);
        Fragment sounds = openSounds(main);
        View view = sounds.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.driverLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.clientLayout).getVisibility());
        AppSettings settings = SignedIn.component().settings();
        SharedPreferences prefs = settings.prefs;
        CompoundButton newOrders = view.findViewById(R.id.soundNewOrdersSwitch);
        // New-order sounds start on, so the click below turns them off.
        assertTrue(newOrders.isChecked());
        // The picker row is off until the system sound is chosen for it.
        assertFalse(view.findViewById(R.id.distributionButton).isEnabled());

        newOrders.performClick();
        // The preference is read with a default of true, so this passes only once false is
        // actually written; with its sound off, the system-sound switch for new orders must also
        // be disabled.
        SignedIn.await(() -> !settings.getNewOrderRingtone().enabled && !prefs.getBoolean("NEW_ORDER_ENABLED_RINGTONE", true)
                && !view.findViewById(R.id.systemSoundNewOrdersSwitch).isEnabled());

        view.findViewById(R.id.systemSoundDistributionSwitch).performClick();
        // Turning on the system sound for distribution is what enables the picker row.
        SignedIn.await(() -> prefs.getBoolean("USE_SYSTEM_SOUND_OF_DISTRIBUTION", false)
                && view.findViewById(R.id.distributionButton).isEnabled());

        view.findViewById(R.id.distributionButton).performClick();
        ShadowActivity activity = shadowOf(controller.get());
        // The launch's own permission request is started too: the picker is the started activity awaited.
        ShadowActivity.IntentForResult picker = SignedIn.awaitValue(() -> {
            // Each read takes a start off the queue, so starts other than the picker are skipped
            // and dropped.
            ShadowActivity.IntentForResult next = activity.getNextStartedActivityForResult();
            return next != null && RingtoneManager.ACTION_RINGTONE_PICKER.equals(next.intent.getAction()) ? next : null;
        });
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // The picker must open on the distribution sound that is currently set.
        assertEquals(Uri.parse(settings.getDistributionRingtone().path),
                picker.intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        // Answers as the system picker does, with RESULT_OK and the picked URI in
        // EXTRA_RINGTONE_PICKED_URI; the screen must store that URI as the distribution path.
        activity.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        SignedIn.await(() -> picked.toString().equals(settings.getDistributionRingtone().path)
                && picked.toString().equals(prefs.getString("DISTRIBUTION_RINGTONE_PATH", null)));
        // The other sounds keep theirs.
        assertTrue(settings.getStatusOrderRingtone().path != null && !picked.toString().equals(settings.getStatusOrderRingtone().path));

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar's ImageButton is its navigation button; the wait then checks that the sound
        // screen is no longer on top.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        SignedIn.await(() -> !(SignedIn.top(main) instanceof NotificationSettingsFragment));
    }

    @Test
    public void aClientSeesOnlyTheOrderStatusSound() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        View view = openSounds(main).requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.clientLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.driverLayout).getVisibility());
        // A single click must leave the order status sound disabled in AppSettings.
        view.findViewById(R.id.statusOrdersSwitch).performClick();
        SignedIn.await(() -> !SignedIn.component().settings().getStatusOrderRingtone().enabled);
    }
}
