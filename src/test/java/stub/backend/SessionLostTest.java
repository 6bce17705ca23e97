package stub.backend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vtaxi.app.R;

import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.ApiHosts;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.HomeFragment;
import unnamed.MainFragment;

/**
 * The app's HTTP client from the start (RetryInterceptor): a session that the backend dropped, and
 * that can't be refreshed, signs the app out to the sign-in screens (job 5's auth/token); a backend
 * that can't be reached is told as no network (the payment methods of job 48).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLostTest {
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
    public void aDroppedSessionSignsOutAndAnUnreachableBackendIsNoNetwork() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        backend.stop();
        SignedIn.openDrawerItem(main, DrawerItemType.PAYMENT_METHOD);
        String noNetwork = main.getString(R.string.network_unavailable);
        SignedIn.await(() -> shows(controller.get().getWindow().getDecorView(), noNetwork));

        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        main.onBackPressed();
        main.requireView().findViewById(R.id.changeModeButton).performClick();
        SignedIn.await(() -> SignedIn.component().authStorage().getAccessToken() == null
                && controller.get().getSupportFragmentManager().findFragmentById(R.id.navigationContainer) instanceof HomeFragment);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
