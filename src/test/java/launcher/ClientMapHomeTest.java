/*
 * Drives a signed-in client's map home end to end under Robolectric against a TaxiBackend started
 * for each test, whose base URL reaches the app through the ApiHosts system property. The first
 * test opens and closes the drawer and checks the location request made by the my-location button.
 * It then feeds a denial into the map fragment's own request code, found by reflection, and
 * follows the dialog to the app's settings and back with location granted. The second test seeds
 * the platform's last known GPS position and checks that my-location moves the map camera onto it.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.vtaxi.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import ru.syrelio.screens.launch.LaunchActivity;
import standin.maps.StandInGoogleMap;
import standin.maps.StandInMapView;
import unnamed.ClientMapScreen;
import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.MapScreenFragment;

/**
 * From the start: on a signed-in client's map home (location refused) the pickup screen's
 * my-location button asks for the user's location; the map's own request, refused, puts up its
 * dialog, whose "go on" opens the app's settings; back from them with location granted, the
 * dialog goes. Its menu button opens the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientMapHomeTest {
    /**
     * Both location permissions; the test compares requests as sets, so the order inside a request
     * does not matter.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        // Set before any activity starts, so the app's API calls go to this test's backend.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing this keeps a later test from reaching a
        // backend that has already stopped.
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theMyLocationButtonAsksForLocationAndTheDialogGoesOnceGranted() throws Exception {
        LaunchActivity activity = SignedIn.start(backend, false).get();
        ShadowActivity device = shadowOf(activity);
        // find only returns a fragment that has a view, so this waits until the pickup screen is
        // built and not just added.
        SignedIn.await(() -> find(activity.getSupportFragmentManager(), MapScreenFragment.class) != null);
        MapScreenFragment pickup = (MapScreenFragment) find(activity.getSupportFragmentManager(), MapScreenFragment.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        pickup.requireView().findViewById(R.id.menuButton).performClick();
        // The drawer slides in as it is drawn (computeScroll), which the host does not do by itself.
        SignedIn.await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        drawer.closeDrawer(GravityCompat.START, false);
        // Kept so the wait below can tell a new request from the last one by reference, including
        // any request made earlier during launch.
        ShadowActivity.PermissionsRequest before = device.getLastRequestedPermission();
        pickup.requireView().findViewById(R.id.myLocationButton).performClick();
        ShadowActivity.PermissionsRequest asked = SignedIn.awaitValue(() ->
                device.getLastRequestedPermission() != before ? device.getLastRequestedPermission() : null);
        assertEquals(java.util.Set.of(LOCATION), java.util.Set.of(asked.requestedPermissions));

        // The map's own request (made as it showed) refused: its dialog asks for location.
        activity.onRequestPermissionsResult(mapRequestCode(activity, find(activity.getSupportFragmentManager(), ClientMapScreen.class)),
                LOCATION, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // message returns null when the dialog has no message view, so equals is then false and
        // the wait keeps polling until the rationale dialog itself shows.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && activity.getString(R.string.client_permission_denied_rationale).equals(message(ShadowDialog.getLatestDialog())));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Drains every start queued so far, so the first start read after the click is the one the
        // dialog made.
        while (device.getNextStartedActivityForResult() != null) {
            // Earlier starts.
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult settings = device.getNextStartedActivityForResult();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // Granted before the result arrives, and the result below is cancelled, so the dialog can
        // only go because the permission is now held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        device.receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        SignedIn.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    /**
     * With location allowed and a position on the phone (no Play services here: the platform's
     * last known position answers), my-location centres the map home there.
     */
    @Test
    public void myLocationCentresTheMapOnThePhonesPosition() throws Exception {
        // Seeded on the shadow LocationManager before the activity starts, so the position is
        // already there when the map home asks for it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7512);
        here.setLongitude(37.6184);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LaunchActivity activity = SignedIn.start(backend, false).get();
        SignedIn.allowLocation(activity);
        MapScreenFragment pickup = SignedIn.awaitValue(() -> (MapScreenFragment) find(activity.getSupportFragmentManager(), MapScreenFragment.class));
        // The map view is found by walking the window's view tree; its map field exposes the
        // camera that at reads.
        StandInGoogleMap map = SignedIn.awaitValue(() -> mapOf(activity.getWindow().getDecorView())).map;
        // Fails if the camera already sits on the position, so the wait after the click shows that
        // the button moved it.
        assertFalse(at(map, here));
        pickup.requireView().findViewById(R.id.myLocationButton).performClick();
        SignedIn.await(() -> at(map, here));
    }

    /**
     * Matches within 1e-6 degrees on each axis: for the seeded latitude 55.7512, any camera
     * latitude between 55.751199 and 55.751201 counts as there.
     */
    private static boolean at(StandInGoogleMap map, Location place) {
        return Math.abs(map.camera.target.latitude - place.getLatitude()) < 1e-6
                && Math.abs(map.camera.target.longitude - place.getLongitude()) < 1e-6;
    }

    /**
     * Depth-first search; the loop's instanceof test keeps leaf views from being cast, and null
     * means no StandInMapView below this view.
     */
    private static StandInMapView mapOf(android.view.View view) {
        if (view instanceof StandInMapView) return (StandInMapView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            StandInMapView found = mapOf(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The request code of the map's permission request: its first launcher (ClientMapScreen.permissionRequester), by the key the fragment gives it. */
    @SuppressWarnings("unchecked")
    private static int mapRequestCode(Activity activity, Fragment map) throws Exception {
        // Reads private androidx fields by reflection: the fragment's mWho identifier, then the
        // registry's map from request code to key.
        java.lang.reflect.Field who = Fragment.class.getDeclaredField("mWho");
        who.setAccessible(true);
        java.lang.reflect.Field codes = androidx.activity.result.ActivityResultRegistry.class.getDeclaredField("mRcToKey");
        codes.setAccessible(true);
        // The registry maps request codes to keys, so the code is found by scanning its entries
        // for this key. If no entry matches, the test fails with an AssertionError.
        String key = "fragment_" + who.get(map) + "_rq#0";
        for (java.util.Map.Entry<Integer, String> e : ((java.util.Map<Integer, String>) codes.get(((LaunchActivity) activity).getActivityResultRegistry())).entrySet()) {
            if (key.equals(e.getValue())) return e.getKey();
        }
        throw new AssertionError("the map has no permission request");
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Depth-first over the manager's fragments and, for added ones, their child managers. A match
     * also needs a view, so a fragment of the right type without one is passed over. Returns null
     * if nothing qualifies.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
