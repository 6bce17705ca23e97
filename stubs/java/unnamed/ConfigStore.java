// Stand-in for the measurement engine's app identifiers: the app's id that the options gave, and
// the Google app id and AdMob app id from the app's string resources, where it has them.
package unnamed;

import android.content.Context;

public final class ConfigStore extends Owner {
    public String primaryIdentifier;
    public String backupIdentifier;
    public String extraIdentifier;

    public ConfigStore(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    protected void onSetUp() {
        primaryIdentifier = delegate.appId;
        backupIdentifier = stringResource(delegate.context, "google_app_id");
        extraIdentifier = stringResource(delegate.context, "admob_app_id");
    }

    private static String stringResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
