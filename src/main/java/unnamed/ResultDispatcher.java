/*
 * Delivers the target's stored result to its listeners: a non-null value goes to the success
 * listeners, and otherwise the error goes to the failure listeners. When no failure listener
 * exists, a warning is logged instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ResultDispatcher implements Runnable {

  public ResultDispatcher(ResultTarget target) {
    super();
    this.target = target;
  }

  @Override
  public void run() {
    // Nothing is dispatched until the target holds a result.
    if (this.target.result == null) {
      return;
    }


    Result3 result = this.target.result;
    Object value = result.value;
    // The branch depends only on the value, so a null value takes the failure path even if the
    // error is also null.
    if (value != null) {
      ResultTarget target = this.target;
      synchronized (target) {
        // Iterating a copy made under the target's lock lets listeners add or remove listeners
        // during the callback without disturbing the loop.
        Iterable listeners = new ArrayList(target.successListeners);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
          Object listener = iterator.next();
          ResultListener listener2 = (ResultListener) listener;
          listener2.onResult(value);
        }
      }
    } else {
      ResultTarget target = this.target;
      Throwable error = result.error;

      synchronized (target) {
        ArrayList snapshot = new ArrayList(target.failureListeners);
        // An error with no failure listener is only logged, through warnOnceWithCause, and is not
        // rethrown.
        if (snapshot.isEmpty()) {
          Logger2.warnOnceWithCause("Lottie encountered an error but no failure listener was added:", error);
        } else {
          Iterator iterator = snapshot.iterator();
          while (iterator.hasNext()) {
            Object listener = iterator.next();
            ResultListener listener2  = (ResultListener) listener;
            listener2.onResult(error);
          }
        }
      }

    }
  }

  public final ResultTarget target;
}
