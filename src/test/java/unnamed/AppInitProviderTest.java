package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.vtaxi.app.R;

import ru.syrelio.core.app.TaxiApplication;
import ru.syrelio.core.app.TaxiApplicationBootstrapper;
import ru.syrelio.screens.launch.LaunchActivity;

/**
 * The app's start: the manifest's TaxiApplicationBootstrapper (AppInitProvider) prepares
 * the app before its first screen. Offline and with no Firebase project, the start goes on; the
 * launch screen opens through the scope callbacks it registered, and a stream error that nobody
 * takes is reported to analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitProviderTest {

    private final List<String> reported = new ArrayList<>();
    private final AnalyticsTracker tracker = new AnalyticsTracker() {
        @Override
        public void setProperty(String label, Boolean value) {
        }

        @Override
        public void trackEvent(String name, Map<String, ?> params) {
        }

        @Override
        public void logError(AnalyticsError exception, String param) {
            reported.add(param);
        }
    };

    @After
    public void removeTracker() {
        Analytics.trackers.remove(tracker);
    }

    @Test
    public void theStartPreparesTheAppForItsFirstScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The device creates the manifest's providers before Application.onCreate's callers run.
        Robolectric.buildContentProvider(TaxiApplicationBootstrapper.class).create();
        assertSame(app, TaxiApplication.getAppContext());

        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(app, LaunchActivity.class))
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.navigationContainer)
                instanceof OnboardingFragment);

        Analytics.addTracker(tracker);
        Rx.handleError(new IllegalStateException("no subscriber took this"), null);
        assertEquals(List.of("no subscriber took this"), reported);
    }
}
