/*
 * Stand-in for Crashlytics' report builder for an app's settings (ReportBuilder.fromClientInfo):
 * it keeps the settings its reports are built under.
 */
package unnamed;

public final class ReportBuilder {
    public final ClientInfo settings;

    private ReportBuilder(ClientInfo settings) {
        this.settings = settings;
    }

    public static ReportBuilder fromClientInfo(ClientInfo settings) {
        return new ReportBuilder(settings);
    }
}
