package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Other name of Play services' OnSuccessListener (GenericTask, CallbackDispatcher).
 */
public interface TaskBase2<T> extends OnSuccessListener<T> {
}
