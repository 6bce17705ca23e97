package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.vtaxi.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.MapScreenFragment;

/**
 * Job 11 from the start: on a signed-in client's map home (location not granted) the pickup
 * screen's my-location button asks for the user's location (the map screen's forced location
 * request), where it once only moved the camera to its own point.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientMapHomeTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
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
    public void theMyLocationButtonAsksForTheUsersLocation() throws Exception {
        LaunchActivity activity = SignedIn.start(backend, false).get();
        ShadowActivity device = shadowOf(activity);
        SignedIn.await(() -> find(activity.getSupportFragmentManager(), MapScreenFragment.class) != null);
        MapScreenFragment pickup = (MapScreenFragment) find(activity.getSupportFragmentManager(), MapScreenFragment.class);
        ShadowActivity.PermissionsRequest before = device.getLastRequestedPermission();
        pickup.requireView().findViewById(R.id.myLocationButton).performClick();
        SignedIn.run(1);
        ShadowActivity.PermissionsRequest asked = device.getLastRequestedPermission();
        assertNotSame(before, asked);
        assertEquals(java.util.Set.of(LOCATION), java.util.Set.of(asked.requestedPermissions));
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
