package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import ru.syrelio.utils.locationmanager.LocationManager;

/**
 * The location rationale dialog's "go on" button: the permission can only be granted in the app's
 * system settings now, so it opens them; coming back, LocationManager checks the permission again
 * (its settings launcher). forceRequest is kept as the pending request's flag.
 */
public final class RationaleButtonListener implements DialogInterface.OnClickListener {
    public final LocationManager manager;
    public final boolean forceRequest;
    public final Context context;

    public RationaleButtonListener(LocationManager manager, boolean forceRequest, Context context) {
        this.manager = manager;
        this.forceRequest = forceRequest;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.pendingForceRequest = forceRequest;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (manager.settingsLauncher != null) {
            manager.settingsLauncher.launch(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
