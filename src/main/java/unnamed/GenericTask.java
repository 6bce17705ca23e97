/*
 * A single listener type that receives a Play services task's success result, its cancellation or
 * its failure.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public interface GenericTask<T> extends OnSuccessListener<T>, OnCanceledListener, OnFailureListener {
}
