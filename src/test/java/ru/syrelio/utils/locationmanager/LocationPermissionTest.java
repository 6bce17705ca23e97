/*
 * A BaseFragment is hosted in an activity with the app theme, a LocationManager is wired to it,
 * and the permission requests it makes are answered through the activity as the system would.
 * Without a rationale flag, a forced request that is refused counts as refused for good. It shows
 * the rationale dialog with the location description, publishes false and clears the pending force
 * flag. Once a rationale may be shown, a refusal asks again and opens no new dialog. A grant
 * publishes true.
 */
package ru.syrelio.utils.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vtaxi.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BaseFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The map home's location permission: a request the user forced (the my-location button)
 * and that is refused for good shows the rationale dialog; a refusal with a rationale asks again;
 * a grant is published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationPermissionTest {
    /** The app's theme, as LaunchActivity has it. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because the window and AppCompat's delegate
            // read it there.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private AppCompatActivity activity;
    private LocationManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // Built on the application context, so the manager reaches the activity only through the
        // fragment it is given.
        manager = new LocationManager(RuntimeEnvironment.getApplication());
        // init gets the fragment before it is committed, and commitNow attaches it synchronously,
        // so the fragment is attached when the tests start asking.
        manager.init(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "map").commitNow();
    }

    private void answerPermissionRequest(boolean granted) {
        // The manager's requests go through the activity, so the shadow activity records them.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Every requested permission gets the same answer, for example DENIED for both fine and
        // coarse location.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // The activity passes the result on to the fragment. Idling then runs whatever that
        // handling posted to the main looper, such as showing the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void forcedRequestRefusedForGoodShowsRationaleAndRationaleAsksAgain() {
        // true marks the request as forced, and pendingForceRequest stays TRUE until the answer
        // arrives.
        manager.handleLocationRequest(true);
        assertEquals(Boolean.TRUE, manager.pendingForceRequest);
        answerPermissionRequest(false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("rationale dialog", dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.permission_rationale_dialog_location_description), message.getText().toString());
        assertFalse(manager.permissionState.getValue());
        // The answer is consumed, so the force flag goes back to null.
        assertNull(manager.pendingForceRequest);

        // The user may be told why: the permissions are asked again, no new dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // An unforced request that now has a rationale for fine location.
        manager.handleLocationRequest(false);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        answerPermissionRequest(false);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // The requests are compared by reference, so a second, distinct request object shows that
        // the manager asked again.
        assertTrue("asked again", again != first);
        // The latest dialog is still the first one, so this refusal opened no dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void grantIsPublished() {
        // Location switched off: the settings check that follows a grant stops there, so no fix
        // is fetched in the background.
        shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(false);
        manager.handleLocationRequest(false);
        // The permissions are granted in the shadow application before the answer, so any check
        // made while handling the result finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answerPermissionRequest(true);
        // The grant is published as true.
        assertTrue(manager.permissionState.getValue());
    }
}
