package unnamed;

import android.view.View;

import ru.syrelio.screens.launch.LaunchActivity;

/**
 * Click listener that acts on a LaunchActivity depending on kind. Kind 0 starts the
 * location-permission request through the launcher of the launchActivity field. Kind 1 emits the
 * unit into unitSubject of the activity field and then finishes that activity.
 */
public final class LaunchActivityClickListener implements View.OnClickListener {
    public final Object activity;
    public final boolean enabled;
    public final Object launchActivity;
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((LaunchActivity) this.launchActivity).permissionsLauncher.launch(LaunchActivity.locationPermissions, null);
                break;
            case 1:
                ((LaunchActivity) this.activity).unitSubject.accept(kotlin.Unit.INSTANCE);
                ((LaunchActivity) this.activity).finish();
                break;
            default:
                // Any other kind throws a NullPointerException through throw null.
                throw null;
        }
    }

    public LaunchActivityClickListener(int kind, Object activity, Object launchActivity, boolean enabled) {
        this.kind = kind;
        this.activity = activity;
        this.launchActivity = launchActivity;
        this.enabled = enabled;
    }
}
