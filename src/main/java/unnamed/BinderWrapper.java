package unnamed;

import android.os.IBinder;

/** Hands a local object across as a MapHandle; the same process unwraps it again. */
public final class BinderWrapper<T> extends MapHandle.Stub {
    public final T value;

    public BinderWrapper(T value) {
        this.value = value;
    }

    public static Object unwrap(MapHandle handle) {
        if (handle instanceof BinderWrapper) {
            return ((BinderWrapper<?>) handle).value;
        }
        IBinder binder = handle.asBinder();
        throw new IllegalArgumentException("The handle is not a local BinderWrapper: " + binder);
    }
}
