/*
 * Builds a Uri from the dialog authority, "/dialog/" and the name, passing the arguments through
 * (an empty Bundle when they are null). The uri is null when CrashReporter2 tracks this class, or
 * when building throws and the error is reported.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class DialogUri {

    public Uri uri;

    public DialogUri(String dialogName, Bundle arguments) {
        Bundle safeArgs = arguments == null ? new Bundle() : arguments;
        uri = buildUri(dialogName, safeArgs);
    }

    public static Uri buildUri(String name, Bundle args) {
        if (CrashReporter2.isTracked(DialogUri.class))
            return null;
        try {
            Context context = Core.getApplicationContext();
            String url = Core.getDialogAuthority() + "/dialog/" + name;
            return ProfileParser.buildUri(context, url, args);
        } catch (Throwable t) {
            CrashReporter2.report(t, DialogUri.class);
            return null;
        }
    }
}
