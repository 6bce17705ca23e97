package unnamed;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * lifecycle's registry with the two steps of its handleLifecycleEvent open to callers, which
 * ComponentSavedStateOwner takes one by one (lifecycle 2.3.1 keeps them private).
 */
public class LifecycleRegistry extends androidx.lifecycle.LifecycleRegistry {
    public LifecycleRegistry(LifecycleOwner owner) {
        super(owner);
    }

    public void enforceMainThreadIfNeeded(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    public void moveToState(Lifecycle.State state) {
        setCurrentState(state);
    }
}
