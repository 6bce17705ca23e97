/*
 * Stand-in for Crashlytics' settings job after a send (ReportSendTask hands it to the controller's
 * report executor): the job gives the app's settings the reports were sent under.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SettingsTaskFactory {
    private SettingsTaskFactory() {
    }

    public static Callable<ClientInfo> create(ClientInfo settings) {
        return () -> settings;
    }
}
