/*
 * Runnable that emits the stored event on the EventEmitter held as the key of the stored map
 * entry.
 */
package unnamed;

import java.util.Map;

public final class ListenerDispatchTask implements Runnable {

   public final Map.Entry entry;
   public final Event event;

   public ListenerDispatchTask(Map.Entry entry, Event event) {
      this.entry = entry;
      this.event = event;
   }

   @Override
   public void run() {
      ((EventEmitter) this.entry.getKey()).emit(this.event);
   }
}
