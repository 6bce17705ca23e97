/*
 * Wraps a CrashlyticsCore and looks up the shared instance among the app container's components.
 */
package unnamed;

import java.util.Objects;

public class FirebaseCrashlytics {
  public FirebaseCrashlytics(CrashlyticsCore core) {
    this.core = core;
  }

    public final CrashlyticsCore core;

    /** Returns the instance registered with the default app. */
  public static FirebaseCrashlytics getInstance() {
    AppContainer app = AppContainer.getInstance();
      // The container is checked as active before its components are read. A missing component
      // makes requireNonNull throw NullPointerException with the given message.
      app.ensureActive();
    FirebaseCrashlytics firebaseCrashlyticsComponent =
            app.components.get(FirebaseCrashlytics.class);

    Objects.requireNonNull(
        firebaseCrashlyticsComponent, "FirebaseCrashlytics component is not present.");
    return firebaseCrashlyticsComponent;
  }
}
