package unnamed;

import android.net.Uri;

/**
 * The content Uri under which Play services' phenotype provider serves one package's flags
 * (FlagFactory's flags live there). The copies call it by two names.
 */
public final class FlagUriBuilder {
    private FlagUriBuilder() {
    }

    public static Uri forPackage(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }

    public static Uri uriFor(String packageName) {
        return forPackage(packageName);
    }
}
