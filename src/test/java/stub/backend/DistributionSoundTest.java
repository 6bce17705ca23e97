package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.net.Uri;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import launcher.SignedIn;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.OkHttpCallFactory;
import unnamed.Ringtone;
import unnamed.TaxiUtils;

/**
 * From the app's start: when the backend distributes an order to a signed-in
 * driver, the feed plays the ringtone the driver chose while the system sound of distributions is
 * on, and the app's own sound while it is off (the ringtone's media player, as Robolectric keeps it).
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionSoundTest {
    private static final Uri PICKED = Uri.parse("content://media/internal/audio/media/7");
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theChosenRingtonePlaysWhileTheSystemSoundIsOn() throws Exception {
        assertEquals(PICKED, distributionSound(true));
    }

    @Test
    public void theAppsOwnSoundPlaysWhileTheSystemSoundIsOff() throws Exception {
        assertEquals(SignedIn.component().settings().statusOrderSoundUri, distributionSound(false));
    }

    /** The sound that a distributed order starts playing in the driver's feed. */
    private Uri distributionSound(boolean systemSound) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's notification volume is up (Robolectric starts it at 0: a ringtone then stays silent).
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        ActivityController<LaunchActivity> launch = SignedIn.start(backend, true);
        AppComponent component = SignedIn.component();
        component.settings().setDistributionRingtone(new Ringtone(PICKED.toString(), true));
        component.settings().prefs.edit().putBoolean("USE_SYSTEM_SOUND_OF_DISTRIBUTION", systemSound).commit();
        SignedIn.allowLocation(launch.get());
        String client = backend.issueTokens(backend.findOrCreate("+7 900 222-33-44")).get("access_token").getAsString();
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl("order/create", 3).toString())
                .header("Authorization", "Bearer " + client)
                .post(RequestBody.create("{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\","
                        + "\"lon\":\"37.6400\"}],\"payment_type\":1}", MediaType.parse("application/json"))).build();
        int order;
        try (Response response = ((OkHttpCallFactory) component.httpClient()).client.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            order = (body.has("data") ? body.getAsJsonObject("data") : body).get("id").getAsInt();
        }
        SignedIn.run(10);
        backend.orders.distribute(order, component.profileStore().requireProfile().id);
        Uri sound = SignedIn.awaitValue(() -> players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED)
                .map(ShadowMediaPlayer::getSourceUri).findFirst().orElse(null));
        // The feed leaves: its distribution (15 s) would ring on into the next test.
        launch.pause().stop().destroy();
        return sound;
    }
}
