package unnamed;

import android.os.Binder;

/**
 * A Binder that BinderInterface joins with IInterface.
 */
public abstract class BinderBase extends Binder {
}
