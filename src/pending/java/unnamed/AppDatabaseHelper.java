package unnamed;

import android.content.Context;

/**
 * Database helper that passes the context, the name and fixed numeric arguments to
 * BaseDatabaseHelper.
 */
public final class AppDatabaseHelper extends BaseDatabaseHelper {

  public AppDatabaseHelper(final Context context, String str) {
    super(
        context,
        65536,
        65537,
        20121101,
        str
    );
  }
}
