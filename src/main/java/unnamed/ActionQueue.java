/*
 * Keeps a public list of Runnables that runAll executes in list order on the calling thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ActionQueue {
  public final List<Runnable> actions = new ArrayList<>();

  public ActionQueue(androidx.lifecycle.Lifecycle lifecycle) {
  }

  public void runAll() {
    for (Runnable action : this.actions) {
      // Null entries are skipped, not removed; adding to actions from inside a running action
      // makes the ArrayList iterator throw ConcurrentModificationException.
      if (action != null) {
        action.run();
      }
    }

  }
}
