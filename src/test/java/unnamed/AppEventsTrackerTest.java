package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Facebook app events: an event reported through Analytics reaches the app-events logger
 * of the AnalyticsEventSender tracker that TaxiApplication registers, with its name and its keys
 * and string values transliterated and stripped to Latin letters, digits and spaces. Facebook
 * device login: a poll answered "pending" or "slow down" polls again and doesn't end the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppEventsTrackerTest {
    private AnalyticsEventSender sender;

    @After
    public void tearDown() {
        Analytics.trackers.remove(sender);
    }

    @Test
    public void eventsReachTheAppEventsLoggerTransliterated() throws Exception {
        sender = new AnalyticsEventSender(RuntimeEnvironment.getApplication());
        Initializers.INSTANCE.add(sender);
        Map<String, Object> params = new HashMap<>();
        params.put("Тариф", "Эконом-плюс");
        params.put("цена", 250);
        Analytics.logEvent("Заказ создан!", params);

        // The logger queues on its own executor; wait until it ran.
        FacebookEventLogger.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        Field field = AnalyticsEventSender.class.getDeclaredField("analytics");
        field.setAccessible(true);
        List<FacebookEventLogger.Event> events = ((EventLoggerWrapper) field.get(sender)).eventLogger.pendingEvents();
        assertEquals(1, events.size());
        assertEquals("Zakaz sozdan", events.get(0).name);
        Bundle bundle = events.get(0).params;
        assertEquals("EHkonompljus", bundle.getString("Tarif"));
        assertEquals(250, bundle.getInt("cena"));
    }

    @Test
    public void deviceLoginPendingOrSlowDownPollsAgain() {
        LoginFragment dialog = new LoginFragment();
        LoginCallback callback = new LoginCallback(dialog);
        callback.onResult(new LoginResult(null, new ErrorInfo(1349174, "authorization pending")));
        callback.onResult(new LoginResult(null, new ErrorInfo(1349172, "slow down")));
        assertEquals(2, dialog.polls);
        assertEquals(false, dialog.finished);
    }
}
