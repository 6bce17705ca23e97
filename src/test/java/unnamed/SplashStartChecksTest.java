/*
 * Runs the splash's startup checks against TaxiBackend. ValidationResultMapper maps version
 * replies to ApplicationVersion values, and SettingsSyncAction reads an init reply into the app's
 * stores. setUp builds one AppComponentImpl and passes its stores into AppComponents. The mappers
 * therefore write into the same store instances that the assertions read afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.TaxiBackend;

/**
 * The splash's version check and dictionary sync against the backend stand-in, through the
 * splash's own mappers on the app component's stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashStartChecksTest {
    private TaxiBackend backend;
    private AppComponentImpl app;
    private AppComponents components;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        app = new AppComponentImpl(RuntimeEnvironment.getApplication());
        components = new AppComponents(app.profileStore(), app.localConfigStore(), app.environment(),
                app.cancelReasonStore(), app.bookingRepository(), app.ratingOptionsStore(), app.overlayStore(),
                app.settings(), app.historyMapper(), app.authManager(), app.httpClient(), app.gson(),
                app.authStorage(), app.preferences().sharedPreferences);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /**
     * Builds the version/android request by hand on API version 3 so that any version string can
     * be sent. For example, "3.9.9" yields version/android?version=3.9.9.
     */
    private HttpResponse version(String version) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = TaxiUtils.buildApiUrl("version/android?version=" + version, 3);
        return new OkHttpCallFactory().newCall(builder.build()).execute();
    }

    @Test
    public void theVersionCheckAsksForAnUpdateOnlyWhenTheVersionIsBehind() throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        // VersionParamSetter fills the request the app itself sends for its running version, which
        // the mapper reads as Unknown.
        VersionParamSetter.instance.invoke(builder);
        HttpResponse running = new OkHttpCallFactory().newCall(builder.build()).execute();
        ValidationResultMapper check = new ValidationResultMapper(components);
        assertEquals(ApplicationVersion.Unknown.INSTANCE, check.invoke(running));
        // The three replies give three results: the running version is Unknown, "4.1.0" should be
        // updated, and the older "3.9.9" must be updated.
        assertEquals(ApplicationVersion.ShouldBeUpdated.INSTANCE, check.invoke(version("4.1.0")));
        assertEquals(ApplicationVersion.MustBeUpdated.INSTANCE, check.invoke(version("3.9.9")));
    }

    @Test
    public void theDictionarySyncStoresWhatChangedAndItsHashes() throws Exception {
        // The JSON is encoded once, and the array's byte count, not the string's character count,
        // is given to RequestBody as the length.
        byte[] body = "{\"version\":\"4.3.15\",\"os\":\"android\",\"language\":\"ru-RU\"}".getBytes(StandardCharsets.UTF_8);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = TaxiUtils.buildApiUrl("init");
        builder.method("POST", new RequestBody(body, JsonBodyParser.JSON_MEDIA_TYPE, body.length, 0));
        // The sync result is not checked directly; only its effect on the component's stores and
        // preferences is asserted.
        new SettingsSyncAction(components).invoke(new OkHttpCallFactory().newCall(builder.build()).execute());

        // The backend's reasons, overlays and projects are stored with their hashes, so the next
        // init asks only for what changed since.
        assertEquals(5, app.cancelReasonStore().clientCancelReasons.size());
        // Five client and five driver cancel reasons are what the backend serves here.
        assertEquals(5, app.cancelReasonStore().driverCancelReasons.size());
        // The hash is read from preferences with a null default, so the assertion fails unless the
        // sync wrote it.
        assertNotNull(app.preferences.getString("CLIENT_CANCEL_REASONS_HASH", null));
        assertEquals(2, app.overlayStore().overlays.size());
        assertEquals(false, app.localConfigStore().projects.isEmpty());
        assertNotNull(app.preferences.getString("PROJECTS_HASH", null));
    }
}
