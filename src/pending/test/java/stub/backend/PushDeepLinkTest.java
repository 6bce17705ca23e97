package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentManager;
import com.google.firebase.messaging.RemoteMessage;
import com.vtaxi.app.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import launcher.StartApp;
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
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.BaseFragment;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.MainFragment;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RefreshTokenRequest;
import unnamed.TokenResult;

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
        ActivityController<LaunchActivity> launch = signedInClient();
        MainFragment main = (MainFragment) launch.get().getSupportFragmentManager().findFragmentById(R.id.navigationContainer);

        // The map (an order screen) is the root shown: the driver's assignment needs no push.
        push("type", "DRIVER_ASSIGN", "title", "Driver", "body", "A driver is on the way");
        assertEquals(0, shadowOf(manager).size());

        // A screen over the root; the order is cancelled meanwhile.
        FragmentManager children = main.getChildFragmentManager();
        children.beginTransaction().replace(main.getRouter().containerId, new BaseFragment(R.layout.screen_home))
                .addToBackStack(null).commit();
        await(() -> children.getBackStackEntryCount() == 2);
        push("type", "ORDER_CANCELED", "title", "Order", "body", "The order was cancelled");
        Notification cancelled = shadowOf(manager).getNotification(3);
        Intent tap = shadowOf(cancelled.contentIntent).getSavedIntent();
        launch.pause().newIntent(tap).resume();
        await(() -> children.getBackStackEntryCount() == 1);
    }

    private void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(message.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A client signed in at the stand-in on an earlier run starts the app and reaches the main screen. */
    private ActivityController<LaunchActivity> signedInClient() throws Exception {
        AppComponentImpl earlier = new AppComponentImpl(app);
        String phone = "+7 900 222-33-44";
        AuthSession session = new AuthSession(earlier.httpClient(), earlier.authStorage(), earlier.gson());
        earlier.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(earlier.gson(),
                earlier.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode("79002223344")))).execute(), new RefreshTokenRequest());
        earlier.preferences.edit().putBoolean("ONBOARDING_VIEWED", true)
                .putInt("USER_ID", backend.findOrCreate("79002223344").id).putString("PHONE", phone)
                .putString("CLIENT_PROMOCODE", "P").putInt("MODE", 1).putString("ACCESS_TOKEN", tokens.getAccessToken())
                .putBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", true).commit();
        StartApp.setupManifestProviders();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        await(() -> launch.get().getSupportFragmentManager().findFragmentById(R.id.navigationContainer) instanceof MainFragment);
        return launch;
    }

    @SuppressWarnings("unchecked")
    private static HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
