/*
 * Adapts a Callable into a Play services Task continuation: then ignores the finished task and
 * returns whatever the callable produces, rethrowing its exceptions.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CallableAdapter implements com.google.android.gms.tasks.Continuation {
  public final Callable callable;

  public CallableAdapter(SerialTaskRunner socketTaskRunner, Callable callable) {
    this.callable = callable;
  }

  @Override
  public Object then(com.google.android.gms.tasks.Task task) throws Exception {
    return callable.call();
  }


}
