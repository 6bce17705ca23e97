/*
 * Turns raw view-snapshot events into QuerySnapshot results for a downstream callback.
 */
package unnamed;

import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.ViewSnapshot;

public final class ValueOrErrorObserver implements ResultCallback3 {

   public final Query owner;
   public final ResultCallback3 downstream;

   public ValueOrErrorObserver(Query owner, ResultCallback3 downstream) {
      this.owner = owner;
      this.downstream = downstream;
   }

   @Override
   public void onResult(Object value, TaskFailure error) {
      Query source = this.owner;
      ResultCallback3 down = this.downstream;
      ViewSnapshot snapshot = (ViewSnapshot) value;
      if (error != null) {
         down.onResult(null, error);
      } else {
         // Fires when an event carries neither a value nor an error.
         Checks.assertTrue(snapshot != null, "Got event without value or error set");
         down.onResult(new QuerySnapshot(source, snapshot, source.getFirestore()), null);
      }

   }
}
