/*
 * Stand-in for Crashlytics' report uploader, which ReportSenderFactory makes for an app's settings:
 * it holds what the uploads go with (the organization, the Google app id, the report builder, the
 * reports' folder, the report calls' dispatcher, the session files' folder). Nothing in the app
 * starts an upload.
 */
package unnamed;

import java.io.File;

public final class ReportUploader {
    /** Makes the uploader for an app's settings. */
    public interface Factory {
        ReportUploader create(ClientInfo settings);
    }

    public final String organizationId;
    public final String googleAppId;
    public final ReportBuilder reportBuilder;
    public final File reportsDirectory;
    public final RoutingDispatcher dispatcher;
    public final File sessionPath;

    public ReportUploader(String organizationId, String googleAppId, ReportBuilder reportBuilder, File reportsDirectory, RoutingDispatcher dispatcher, File sessionPath) {
        this.organizationId = organizationId;
        this.googleAppId = googleAppId;
        this.reportBuilder = reportBuilder;
        this.reportsDirectory = reportsDirectory;
        this.dispatcher = dispatcher;
        this.sessionPath = sessionPath;
    }
}
