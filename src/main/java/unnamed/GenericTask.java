package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Combines three task interfaces and adds no members.
 */
public interface GenericTask<T> extends TaskBase2<T>, TaskCancellable, OnFailureListener {
}
