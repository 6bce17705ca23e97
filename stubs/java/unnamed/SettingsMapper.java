/*
 * Stand-in for Crashlytics' mapping of an app's settings to what its reports are sent under
 * (CrashReportSender): the report builder for those settings.
 */
package unnamed;

public final class SettingsMapper {
    private SettingsMapper() {
    }

    public static ReportBuilder map(ClientInfo settings) {
        return ReportBuilder.fromClientInfo(settings);
    }
}
