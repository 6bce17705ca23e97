package unnamed;

import com.google.android.gms.tasks.Tasks;

public class VoidToTrueMapper implements ThrowingFunction {
    public VoidToTrueMapper(CrashController crashController) {
    }

    @Override
    public com.google.android.gms.tasks.Task apply(Object o) throws Exception {
        // Ignores its input and the crash controller, and always yields a successful task holding
        // true.
        return Tasks.forResult(Boolean.valueOf(true));
    }
}
