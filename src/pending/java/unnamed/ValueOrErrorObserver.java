package unnamed;

public final class ValueOrErrorObserver implements ResultCallback3 {

   public final SnapshotSource owner;
   public final ResultCallback3 downstream;

   public ValueOrErrorObserver(SnapshotSource owner, ResultCallback3 downstream) {
      this.owner = owner;
      this.downstream = downstream;
   }

   @Override
   public void onResult(Object value, TaskFailure error) {
      SnapshotSource source = this.owner;
      ResultCallback3 down = this.downstream;
      Value snapshot = (Value) value;
      if (error != null) {
         down.onResult(null, error);
      } else {
         Checks.assertTrue(snapshot != null, "Got event without value or error set");
         down.onResult(new QuerySnapshot(source, snapshot, source.query), null);
      }

   }
}
