/*
 * Reports whether the previous run ended in a crash. It returns true if the controller's crash
 * marker file exists, deleting that file so it is reported once; otherwise it returns true only
 * when the current session has native crash data.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CrashMarkerCallable implements Callable {
  public final CrashlyticsCore core;
  public CrashMarkerCallable(CrashlyticsCore core) {
    super();
    this.core = core;
  }
  @Override
  public Object call() throws Exception {
    CrashController crashController = core.controller;
    boolean isMarkerExits = crashController.crashMarker.getMarkerFile().exists();
    if (isMarkerExits) {
      CrashlyticsLogger.DEFAULT.debug("Found previous crash marker.");
      crashController.crashMarker.getMarkerFile().delete();
      return true;
    }

    String crashAppSessionId = crashController.getCurrentSessionId();
    // A missing session id leaves no session to look up native crash data for, so the result is
    // false.
    if (crashAppSessionId == null || !crashController.nativeCrashHandler.hasCrashDataForSession(crashAppSessionId)) {
      return false;
    }
    return true;
  }
}
