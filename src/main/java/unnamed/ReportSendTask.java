/*
 * Continuation that runs once app settings arrive and starts sending the given crash reports. With
 * null settings it logs a warning and finishes with a null result. Otherwise it processes the
 * files of each JAVA-source report and prepares the controller. It then starts the uploader's
 * background thread unless one already exists, submits a settings task to the report executor, and
 * completes the pending settings result.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public class ReportSendTask implements Continuation {
    public final List reports;
    public final boolean sendAll;
    public final ReportOwner owner;
    public final Executor executor;
    
    public ReportSendTask(ReportOwner this$0, List list, boolean z, Executor executor) { super();
        this.owner = this$0;
        this.reports = list;
        this.sendAll = z;
        this.executor = executor;
    }
    
    @java.lang.Override 
    public com.google.android.gms.tasks.Task then(Object o) throws Exception {
        ClientInfo settings = (ClientInfo) o;
        CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT;
        
        if (settings == null) {
            logger.warn("Received null app settings, cannot send reports during app startup.");
            return ParcelReader.forResult(null);
        }
        
        for (CrashFileProvider report : (List<CrashFileProvider>) reports) {
            if (report.getSourceType() == CrashFileProvider.SourceType.JAVA) {
                // Only reports from the JAVA source are processed at this step; the others go to
                // the uploader as they are.
                CrashController.processReport(settings.avatarUrl, report.getFilesDir());
            }
        }
        
        CrashController.prepare(owner.task.this$0);
        
        ReportUploader uploader = ((ReportSenderFactory) owner.task.this$0.reportSenderFactory).create(settings);
        float captured = owner.task.val$a$;
        // The check and the thread start happen under the uploader's lock, so two runs of this
        // block on the same uploader start at most one upload thread.
        synchronized (uploader) {
            if (uploader.uploadThread != null) {
                logger.debug("Report upload has already been started.");
            } else {
                ReportUploader.Worker worker = uploader.new Worker(reports, sendAll, captured);
                (uploader.uploadThread = new Thread(worker, "Crashlytics Report Uploader")).start();
            }
        }
        
        owner.task.this$0.reportExecutor.submit(executor, SettingsTaskFactory.create(settings));
        owner.task.this$0.reportSettings.complete(null);
        return ParcelReader.forResult(null);
    }
}
