package ru.syrelio.core.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.appsflyer.internal.AFa1uSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.TaxiBackend;
import unnamed.Analytics;
import unnamed.AnalyticsEventSender;
import unnamed.AnalyticsTracker;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.CarColorDictionaryInit;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Core;
import unnamed.DependencyLocator;
import unnamed.FirebaseTracker;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.JsonBodyParser;
import unnamed.MetricsInitializer;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RefreshTokenRequest;
import unnamed.TokenResult;

/**
 * The app's start. The manifest's TaxiApplication runs onCreate under Robolectric (AppMetrica
 * activated with the taxi.metrica.key setting, AppsFlyer started) and sets up what the other screens
 * rest on: the analytics trackers, the Facebook SDK's Core, and the app-scope component whose
 * HTTP stack, tokens and converter the screens take.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBootstrapTest {

    @Test
    public void onCreateRegistersTheTrackersAndInitializesCore() {
        TaxiApplication app = (TaxiApplication) RuntimeEnvironment.getApplication();
        // Analytics keeps its trackers for the process; this start added the last three, in order.
        List<AnalyticsTracker> trackers = Analytics.trackers;
        int size = trackers.size();
        assertTrue(size >= 3);
        assertTrue(trackers.get(size - 3) instanceof MetricsInitializer);
        assertTrue(trackers.get(size - 2) instanceof AnalyticsEventSender);
        assertTrue(trackers.get(size - 1) instanceof FirebaseTracker);
        // Core is initialized once per process (by the first application that started in it).
        assertTrue(Core.isInitialized());
        assertTrue(Core.applicationContext instanceof TaxiApplication);
    }

    @Test
    public void theComponentSignsInAndARebuiltComponentStaysSignedIn() throws Exception {
        TaxiBackend backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        try {
            TaxiApplication app = (TaxiApplication) RuntimeEnvironment.getApplication();
            AppComponent component = DependencyLocator.findFromApplication(app, AppComponent.class);
            assertTrue(component instanceof AppComponentImpl);
            assertSame(component, DependencyLocator.findFromApplication(app, AppComponent.class));

            // Sign in as the sign-in screens do, with the component's call factory, tokens and converter.
            AuthSession session = new AuthSession(component.authApi(), component.authStorage(), component.authSettings());
            run(component, new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 555-44-33"));
            TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                    run(component, new ConfirmRequestBuilder(session, "+7 900 555-44-33", backend.lastCode("79005554433"))),
                    new RefreshTokenRequest());
            component.authStorage().setAccessToken(signedIn.getAccessToken());

            // A new component (as after a restart) reads the kept token and its calls are authorised.
            app.getPresenterProvider().release();
            AppComponent rebuilt = DependencyLocator.findFromApplication(app, AppComponent.class);
            assertNotSame(component, rebuilt);
            assertEquals(200, run(rebuilt, CarColorDictionaryInit.INSTANCE).code);
        } finally {
            System.clearProperty(ApiHosts.PROPERTY);
            backend.stop();
        }
    }

    @Test
    public void anAppsFlyerDriverRegistrationLinkOpensLaunchActivityWithTheDeepLink() throws Exception {
        TaxiApplication app = (TaxiApplication) RuntimeEnvironment.getApplication();
        // The listener onCreate subscribed with AppsFlyer (its SDK keeps it in AFa1uSDK).
        DeepLinkListener listener = AFa1uSDK.values().AFInAppEventType;
        Map<String, String> link = new HashMap<>();
        link.put("deep_link_value", "driver_registration");
        listener.onDeepLinking(new DeepLinkResult(DeepLink.valueOf(link), null));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("ru.syrelio.screens.launch.LaunchActivity", started.getComponent().getClassName());
        assertEquals("ru.syrelio.ACTION_DEEPLINK", started.getAction());
        assertSame(unnamed.DeepLink.DriverRegistration.INSTANCE, started.getParcelableExtra("ru.syrelio.EXTRA_DEEPLINK"));

        // Any other link value opens nothing.
        link.put("deep_link_value", "promo");
        listener.onDeepLinking(new DeepLinkResult(DeepLink.valueOf(link), null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static HttpResponse run(AppComponent component, Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }
}
