/*
 * Runnable that prepares the owner's engine, then writes or removes the property described by the
 * record, passing the future along in both cases.
 */
package unnamed;

public final class ExecuteTask implements Runnable {
   public final MeasurementBinder owner;
   public final Record task;
   public final Future metadata;

   public ExecuteTask(MeasurementBinder owner, Record task, Future metadata) {
      this.owner = owner;
      this.task = task;
      this.metadata = metadata;
   }

   @Override
   public final void run() {
      this.owner.engine.prepare();
      // A null record value means delete, so the record goes to deleteProperty instead of
      // setProperty.
      if(this.task.getValue() == null) {
         this.owner.engine.deleteProperty(this.task, this.metadata);
      } else {
         this.owner.engine.setProperty(this.task, this.metadata);
      }
   }
}
