package stub.backend;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.maps.model.LatLng;
import java.util.HashMap;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.syrelio.screens.launch.LaunchActivity;
import standin.maps.StandInGoogleMap;
import standin.maps.StandInMapView;
import unnamed.ApiHosts;
import unnamed.ClientMapScreen;

/**
 * From the start: a signed-in client's map home shows the free cars near the map's point
 * (PaymentFlowFactory's position/driverscoords, asked each tick): a driver online at the stand-in
 * beside that point appears as a car marker. In package stub.backend to put the driver there.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCarsMapTest {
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
    public void aFreeDriverNearTheMapsPointIsShownAsACar() throws Exception {
        LaunchActivity activity = SignedIn.start(backend, false).get();
        ClientMapScreen screen = SignedIn.awaitValue(() -> (ClientMapScreen) SignedIn.find(activity.getSupportFragmentManager(), ClientMapScreen.class));
        StandInGoogleMap map = SignedIn.awaitValue(() -> mapOf(screen.requireView())).map;
        // The camera target at this moment is the point the driver is placed next to.
        LatLng centre = map.camera.target;
        TaxiBackend.User driver = backend.findOrCreate("+7 900 000-00-01");
        driver.mode = "driver";
        driver.state = "free";
        driver.car = new HashMap<>();
        driver.car.put("color_rgb", "#1E88E5");
        // Adding 0.001 degrees of latitude puts the driver about 110 m north of the centre, on the
        // same longitude.
        driver.lat = centre.latitude + 0.001;
        driver.lon = centre.longitude;
        // Latitudes are compared exactly, so the marker must carry the very double set above.
        SignedIn.await(() -> map.markers.stream().anyMatch(m -> m.getPosition().latitude == driver.lat));
        assertEquals(centre.longitude, map.markers.get(0).getPosition().longitude, 1e-9);
    }

    private static StandInMapView mapOf(View view) {
        if (view instanceof StandInMapView) return (StandInMapView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            StandInMapView found = mapOf(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
