// Stand-in for Play services' task success listener under the shrunk name Firestore's copies give
// it; it is the served OnSuccessListener, so a real Task can call it.
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public interface s82 extends OnSuccessListener<Object> {
}
