/*
 * Turns a finished Task into its Bundle result inside a continuation chain. On failure it logs the
 * task's exception at debug level under the "Rpc" tag when that level is loggable, then throws an
 * IOException with message SERVICE_NOT_AVAILABLE and the task's exception as its cause.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public final class BundleResponseConverter implements Continuation {
    public static final Continuation INSTANCE = new BundleResponseConverter();

    @Override
    public final Object then(Task callbackResult) throws IOException {
        if (callbackResult.isSuccessful()) {
            return (Bundle) callbackResult.getResult();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            String valueOf = String.valueOf(callbackResult.getException());
            // The extra 22 is the length of the "Error making request: " prefix.
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(valueOf).length() + 22);
            stringBuilder.append("Error making request: ");
            stringBuilder.append(valueOf);
            Log.d("Rpc", stringBuilder.toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", callbackResult.getException());
    }
}
