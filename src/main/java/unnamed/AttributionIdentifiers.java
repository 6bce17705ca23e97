package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The Facebook SDK's attribution identifiers, which EventStore gives each new EventBucket: the
 * attribution id that the Facebook app's content provider holds for this device, null where that
 * app is not installed or gives none.
 */
public final class AttributionIdentifiers {
    static final Uri ATTRIBUTION_ID_URI = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");

    public final String attributionId;

    AttributionIdentifiers(String attributionId) {
        this.attributionId = attributionId;
    }

    public static AttributionIdentifiers load(Context context) {
        String id = null;
        try (Cursor cursor = context.getContentResolver().query(ATTRIBUTION_ID_URI, new String[] {"aid"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no provider, or it refused the query: no attribution id
        }
        return new AttributionIdentifiers(id);
    }
}
