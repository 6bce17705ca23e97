/*
 * Play services tasks' success continuation (the served SuccessContinuation: a task's result
 * makes the next task) under the name that the Crashlytics copy ReportSendTask implements.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;

public interface Continuation extends SuccessContinuation {
}
