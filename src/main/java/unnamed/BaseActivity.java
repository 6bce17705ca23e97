package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Base of the app's activity: its fragment manager (fragmentHost), lifecycle and result launchers,
 * and onFragmentsResumed, called once the fragments have resumed.
 */
public class BaseActivity extends AppCompatActivity {
    static {
        // Fragment 1.3's state manager holds an entering screen at STARTED until its transition
        // ends; a second transition begun on a container in the same frame never starts (and never
        // ends), so pop-then-replace navigation would leave the new screen unresumed. The former
        // manager runs the same transitions without holding the screens' lifecycles on them.
        FragmentManager.enableNewStateManager(false);
    }


    public FragmentManager getFragmentHost() {
        return getSupportFragmentManager();
    }

    public LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) getLifecycle();
    }

    /**
     * Registers a result callback; like every registration it must happen before the activity is
     * created.
     */
    public <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultContract<I, O> contract,
                                                             ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        onFragmentsResumed();
    }

    protected void onFragmentsResumed() {
    }
}
