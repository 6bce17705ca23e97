package stub.backend;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import com.google.firebase.messaging.RemoteMessage;
import com.vtaxi.app.R;
import launcher.SignedIn;
import notification.NotificationService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.ApiHosts;
import unnamed.BaseFragment;
import unnamed.MainFragment;

/**
 * Jobs 9 and 8 from the app's start: a signed-in client is on the main screen (its map, the order
 * screen of a client); an order status that the screen shows itself comes silently, a cancellation
 * is shown, and a tap on it brings LaunchActivity its deep link, which takes the main screen back to
 * its root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class PushDeepLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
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

    @Test
    public void anOrderStatusOnScreenIsSilentAndATapOnAPushBringsTheMainScreenBackToItsRoot() throws Exception {
        ActivityController<LaunchActivity> launch = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(launch);

        // The map (an order screen) is the root shown: the driver's assignment needs no push.
        push("type", "DRIVER_ASSIGN", "title", "Driver", "body", "A driver is on the way");
        assertNull(shadowOf(manager).getNotification(3));

        // A screen over the root; the order is cancelled meanwhile.
        FragmentManager children = main.getChildFragmentManager();
        children.beginTransaction().replace(main.getRouter().containerId, new BaseFragment(R.layout.screen_home))
                .addToBackStack(null).commit();
        SignedIn.await(() -> children.getBackStackEntryCount() == 2);
        push("type", "ORDER_CANCELED", "title", "Order", "body", "The order was cancelled");
        Notification cancelled = shadowOf(manager).getNotification(3);
        Intent tap = shadowOf(cancelled.contentIntent).getSavedIntent();
        launch.pause().newIntent(tap).resume();
        SignedIn.await(() -> children.getBackStackEntryCount() == 1);
    }

    private void push(String... data) throws InterruptedException {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(message.build());
        SignedIn.run(1);
    }
}
