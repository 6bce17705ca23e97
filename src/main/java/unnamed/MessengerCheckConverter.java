/*
 * Task continuation that maps a Bundle to a completed task. A bundle holding the
 * "google.messenger" key yields a null result, while a null bundle or one without that key is
 * returned as the result.
 */
package unnamed;

import com.google.android.gms.tasks.Tasks;

import android.os.Bundle;

public final class MessengerCheckConverter implements TaskContinuation {
    public static final TaskContinuation INSTANCE = new MessengerCheckConverter();

    @Override
    public final com.google.android.gms.tasks.Task apply(Object obj) {
        Bundle bundle = (Bundle) obj;
        int i = RpcConstants.version;
        boolean z = true;
        if (bundle == null || !bundle.containsKey("google.messenger")) {
            z = false;
        }
        return z ? Tasks.forResult(null) : Tasks.forResult(bundle);
    }
}
