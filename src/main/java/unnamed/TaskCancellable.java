package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Other name of Play services' OnCanceledListener (GenericTask).
 */
public interface TaskCancellable extends OnCanceledListener {
}
