/*
 * Runs once app settings arrive as a ClientInfo and sends stored crash reports with them. With
 * null settings it logs a warning and ends with a null result. Otherwise it builds an uploader for
 * those settings, tags each report file and enqueues a send task per file on the controller's
 * serial runner. It returns a result that combines flushing pending reports with scheduling an
 * upload from the mapped settings.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;

public class CrashReportSender implements ReportContinuation {
    public final ReportTask reportStore;
    public final Executor executor;

    public CrashReportSender(ReportTask reportStore, Executor executor) {
        this.reportStore = reportStore;
        this.executor = executor;
    }

    @Override
    public CallbackResult then(Object obj) throws Exception {
        ClientInfo clientInfo = (ClientInfo) obj;
        // Without settings no uploader can be built, so nothing is enqueued.
        if (clientInfo == null) {
            CrashlyticsLogger.DEFAULT.warn("Received null app settings, cannot send reports at crash time.");
            return CallbackResult.forResult(null);
        }

        CrashController crashController = reportStore.controller;
        Context context = crashController.context;
        ReportUploader reportSender = ((ReportSenderFactory) crashController.senderFactory).create(clientInfo);
        // Each file is tagged with clientInfo.avatarUrl before it is wrapped into a
        // JvmCrashReport, so the send task reads a tagged file.
        for (File file : crashController.listReportFiles()) {
            CrashController.tagReportFile(clientInfo.avatarUrl, file);
            JvmCrashReport report = new JvmCrashReport(file, CrashController.REPORT_EXTRAS);
            SerialTaskRunner taskRunner = crashController.taskRunner;
            CrashController.SendReportsTask sendTask = new CrashController.SendReportsTask(context, report, reportSender, true);
            taskRunner.enqueue(new RunnerTask(taskRunner, sendTask));
        }
        // The returned result waits on both the pending flush and the scheduled upload.
        return CallbackResult.whenAll(Arrays.asList(new CallbackResult<?>[]{
                CrashController.flushPending(reportStore.controller),
                reportStore.controller.uploader.schedule(executor, SettingsMapper.map(clientInfo))}));
    }
}
