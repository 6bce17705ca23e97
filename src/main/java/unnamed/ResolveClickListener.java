package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** The map error's button: starts Play services' resolution (install, update, enable). */
public final class ResolveClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public ResolveClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing to resolve it with on this device.
        }
    }
}
