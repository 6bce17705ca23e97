/*
 * Runs one broadcast through a BroadcastHandler and then releases the receiver's PendingResult. An
 * Intent stored under the "wrapped_intent" extra goes to handleWrapped; otherwise the received
 * intent goes to handleDirect. The int the handler returns becomes the broadcast's result code
 * when resultNeeded is set.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Objects;

public final class BroadcastRunnable implements Runnable {

    public final BroadcastHandler handler;
    public final Intent intent;
    public final Context context;
    public final boolean resultNeeded;
    public final BroadcastReceiver.PendingResult pendingResult;

    public BroadcastRunnable(BroadcastHandler handler, Intent intent, Context context, boolean resultNeeded, BroadcastReceiver.PendingResult pendingResult) {
        this.handler = handler;
        this.intent = intent;
        this.context = context;
        this.resultNeeded = resultNeeded;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        BroadcastHandler handler = this.handler;
        Intent intent0 = this.intent;
        Context context = this.context;
        boolean resultNeeded = this.resultNeeded;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        Objects.requireNonNull(handler);
        try {
            Parcelable parcelableExtra = intent0.getParcelableExtra("wrapped_intent");
            // Any other Parcelable, or a missing extra, gives null and selects the direct path.
            Intent intent = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
            int i = intent != null
                    ? handler.handleWrapped(context, intent)
                    : handler.handleDirect(context, intent0);
            if (resultNeeded) {
                // If the handler throws, this line is skipped and the result code is left unset.
                pendingResult.setResultCode(i);
            }
        } finally {
            // This runs even when the handler throws, so the pending broadcast is still released.
            pendingResult.finish();
        }
    }
}
