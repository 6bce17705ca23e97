/*
 * Finds the crash-report directory inside the app's private files directory and creates it when
 * needed.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CrashlyticsFiles {
   public final Context context;

   public CrashlyticsFiles(Context context) {
      this.context = context;
   }

   public File getCrashlyticsDir() {
      File dir = new File(this.context.getFilesDir(), ".com.google.firebase.crashlytics");
      CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.DEFAULT;

      // Returns null, after logging a warning, only when the directory is missing and mkdirs
      // fails, so callers must handle null.
      if (!dir.exists() && !dir.mkdirs()) {
         crashlyticsLogger.warn("Couldn't create file");
         dir = null;
      }

      return dir;
   }
}
