package launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;
import unnamed.AppComponent;
import unnamed.AuthSession;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.DependencyLocator;
import unnamed.DrawerItem;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.JsonBodyParser;
import unnamed.MainFragment;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RefreshTokenRequest;
import unnamed.Rx;
import unnamed.TokenResult;
import unnamed.UnitValue;

/**
 * The app started for a user who signed in at the backend stand-in on an earlier run (onboarding
 * seen, the token and the profile stored as the sign-in stores them, the push token synced), as
 * the launcher starts it: the manifest's providers, then LaunchActivity. A driver is a client who
 * switched to driver mode at the stand-in through the app's own switch. Location stays refused:
 * the host has no Play services to answer for the fused provider.
 */
public final class SignedIn {
    public static final String PHONE = "+7 900 000-00-00";

    private SignedIn() {
    }

    public static AppComponent component() {
        return DependencyLocator.findFromApplication(RuntimeEnvironment.getApplication(), AppComponent.class);
    }

    /** Starts the app and waits for the main screen. */
    public static ActivityController<LaunchActivity> start(TaxiBackend backend, boolean driver) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.setupManifestProviders();
        StartApp.bindableServices();
        AppComponent component = component();
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        call(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, PHONE));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                call(new ConfirmRequestBuilder(session, PHONE, backend.lastCode(PHONE.replaceAll("\\D", "")))),
                new RefreshTokenRequest());
        component.preferences().sharedPreferences.edit().putBoolean("ONBOARDING_VIEWED", true).putInt("USER_ID", 5)
                .putString("PHONE", PHONE).putString("CLIENT_PROMOCODE", "P").putInt("MODE", 1)
                .putString("ACCESS_TOKEN", signedIn.getAccessToken()).commit();
        component.authStorage().setAccessToken(signedIn.getAccessToken());
        StartApp.pushTokenRegistered();
        if (driver) {
            CountDownLatch done = new CountDownLatch(1);
            Rx.subscribeWithContext(component.profileStore().changeMode(), false, null,
                    error -> { done.countDown(); return UnitValue.INSTANCE; },
                    () -> { done.countDown(); return UnitValue.INSTANCE; });
            assertTrue(done.await(20, TimeUnit.SECONDS));
        }
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(app, LaunchActivity.class)).setup();
        await(() -> mainScreen(controller) != null);
        return controller;
    }

    public static MainFragment mainScreen(ActivityController<LaunchActivity> controller) {
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.navigationContainer);
        return shown instanceof MainFragment ? (MainFragment) shown : null;
    }

    /** The screen on top of the main screen's router. */
    public static Fragment top(MainFragment main) {
        return main.getChildFragmentManager().findFragmentById(main.getRouter().containerId);
    }

    /** Opens the drawer, clicks the row of the item and returns the screen it opened. */
    public static Fragment openDrawerItem(MainFragment main, DrawerItem.DrawerItemType item) throws InterruptedException {
        main.onComplete();
        run(2);
        RecyclerView list = main.requireView().findViewById(R.id.drawerMenuList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        String title = main.getString(item.titleRes);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.menuItemButton);
            if (title.equals(((android.widget.TextView) button).getText().toString())) row = button;
        }
        assertTrue("no drawer row " + item, row != null && row.isEnabled());
        Fragment before = top(main);
        row.performClick();
        await(() -> top(main) != before);
        return top(main);
    }

    @SuppressWarnings("unchecked")
    public static HttpResponse call(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component().httpClient().newCall(builder.build()).execute();
    }

    /** The backend answers on OkHttp's threads; the main looper runs with the device's clock. */
    public static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run(1);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
