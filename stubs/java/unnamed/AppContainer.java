/*
 * Stand-in for the Firebase app as the project's copies reach it (FirebaseCrashlytics): it
 * hands on to the served FirebaseApp (firebase-common), the default app and its components.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class AppContainer {
    public final FirebaseApp app;
    public final Components components;

    public AppContainer(FirebaseApp app) {
        this.app = app;
        this.components = new Components(app);
    }

    /** The default app; fails while it is not initialized. */
    public static AppContainer getInstance() {
        return new AppContainer(FirebaseApp.getInstance());
    }

    /** Fails once the app is deleted (the served app's getters check it). */
    public void ensureActive() {
        app.getName();
    }

    /** The components that the app's registrars gave it, by type. */
    public static final class Components {
        public final FirebaseApp app;

        public Components(FirebaseApp app) {
            this.app = app;
        }

        /** The component of that type, or null when none is registered. */
        public <T> T get(Class<T> type) {
            return app.get(type);
        }
    }
}
