package stub.backend;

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
import unnamed.HomeFragment;
import unnamed.MainFragment;

/**
 * The app's HTTP client from the start (RetryInterceptor): a session that the backend dropped, and
 * that can't be refreshed (the sign-in's auth/token), signs the app out to the sign-in screens.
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
    public void aDroppedSessionSignsOut() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        // The backend forgets the session (as when it was ended elsewhere): the token is refused.
        backend.revokeTokens(backend.usersByPhone.get(TaxiBackend.digits(SignedIn.PHONE)));
        main.requireView().findViewById(R.id.changeModeButton).performClick();
        SignedIn.await(() -> SignedIn.component().authStorage().getAccessToken() == null
                && controller.get().getSupportFragmentManager().findFragmentById(R.id.navigationContainer) instanceof HomeFragment);
    }
}
