package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Settings kept by a content provider at uri, one row a setting: its key, then its value (the
 * columns of PROJECTION), read by CursorMapLoader.
 */
public class ContentConfigStore {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver contentResolver;
    public final Uri uri;

    public ContentConfigStore(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
