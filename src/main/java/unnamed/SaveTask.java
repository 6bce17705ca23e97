/*
 * Runnable that gets a session through the owner's delegate, runs its thread and readiness checks,
 * builds metadata with false, and posts a ReferenceQueryTask carrying the reference, key, value
 * and metadata.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SaveTask implements Runnable {
   public final Owner owner;
   public final AtomicReference reference;
   public final String key;
   public final String value;

   public SaveTask(Owner owner, AtomicReference result, String replyChannel, String fullName) {
      this.owner = owner;
      this.reference = result;
      this.key = replyChannel;
      this.value = fullName;
   }

   @Override
   public final void run() {
      // The owner must be a ComponentDelegate, or this cast throws ClassCastException on whichever
      // thread runs the task.
      Session2 session = ((ComponentDelegate)this.owner).delegate.getSession();
      AtomicReference reference = this.reference;
      String key = this.key;
      String value = this.value;
      session.checkThread();
      session.checkReady();
      Future metadata = session.buildMetadata(false);
      session.post(new ReferenceQueryTask(session, reference, null, key, value, metadata));
   }
}
