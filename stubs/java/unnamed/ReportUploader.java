/*
 * Stand-in for Crashlytics' report uploader, which ReportSenderFactory makes for an app's settings:
 * it holds what the uploads go with (the organization, the Google app id, the report builder, the
 * reports' folder, the report calls' dispatcher, the session files' folder) and its upload thread,
 * whose Worker hands each report to the dispatcher's route for its kind and removes the report
 * once it is handled. Nothing in the app starts an upload.
 */
package unnamed;

import java.io.File;
import java.util.List;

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
    public Thread uploadThread;

    public ReportUploader(String organizationId, String googleAppId, ReportBuilder reportBuilder, File reportsDirectory, RoutingDispatcher dispatcher, File sessionPath) {
        this.organizationId = organizationId;
        this.googleAppId = googleAppId;
        this.reportBuilder = reportBuilder;
        this.reportsDirectory = reportsDirectory;
        this.dispatcher = dispatcher;
        this.sessionPath = sessionPath;
    }

    /** Sends the reports, after the delay, each by its kind's route, with the flag it is given. */
    public final class Worker implements Runnable {
        public final List<CrashFileProvider> reports;
        public final boolean sendAll;
        public final float delaySeconds;

        public Worker(List<CrashFileProvider> reports, boolean sendAll, float delaySeconds) {
            this.reports = reports;
            this.sendAll = sendAll;
            this.delaySeconds = delaySeconds;
        }

        @Override
        public void run() {
            try {
                Thread.sleep((long) (delaySeconds * 1000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            for (CrashFileProvider report : reports) {
                send(report, sendAll);
            }
        }
    }

    /** Hands the report to the dispatcher's route for its kind; true, and removed, once handled. */
    public boolean send(CrashFileProvider report, boolean flag) {
        IncomingMessage.Route route = report.getSourceType() == CrashFileProvider.SourceType.JAVA
                ? IncomingMessage.Route.FIRST : IncomingMessage.Route.SECOND;
        if (!dispatcher.dispatch(new IncomingMessage(() -> route), flag)) {
            return false;
        }
        report.remove();
        return true;
    }
}
