package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

/**
 * Success continuation that ignores both its input and the constructor argument and returns a
 * completed task holding true.
 */
public class VoidToTrueMapper implements SuccessContinuation {
    public VoidToTrueMapper(CrashController crashController) {
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object o) throws Exception {
        return Tasks.forResult(Boolean.valueOf(true));
    }
}
