/*
 * Click listener for LaunchActivity that, depending on action, either launches the location
 * settings request or signals and finishes the activity.
 */
package unnamed;

import android.view.View;

import ru.syrelio.screens.launch.LaunchActivity;

public final class LaunchClickListener implements View.OnClickListener {

    /**
     * The activities and request are typed Object and cast on click, so they must be a
     * LaunchActivity and an IntentSenderRequest.
     */
    public LaunchClickListener(int action, Object activity, Object requestingActivity, Object request, boolean f) {
        this.action = action;
        this.activity = activity;
        this.requestingActivity = requestingActivity;
        this.request = request;
        this.autoFinish = f;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Action 0 launches the request through the location settings launcher. Action 1 publishes
        // to unitSubject before finish, so subscribers get the signal first. Any other value
        // reaches throw null, which raises a NullPointerException.
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            ((LaunchActivity) this.activity).unitSubject.publish(kotlin.Unit.INSTANCE);
            ((LaunchActivity) this.activity).finish();
            return;
        }
        ((LaunchActivity) this.requestingActivity).locationSettingsLauncher.launch((androidx.activity.result.IntentSenderRequest) this.request, null);
    }

    public final boolean autoFinish;

    public final int action;

    public final Object activity;

    public final Object requestingActivity;

    public final Object request;
}
