/*
 * Forwards a query result to a sink. A non-null snapshot goes to onValue; otherwise a non-null
 * failure goes to onFailure. When both are null, nothing is sent.
 */
package unnamed;

public final class ResultListener2 < T > implements ResultCallback3 {
  public final SinkRegistration listener;

  @Override
  public void onResult(Object object, TaskFailure taskFailure) {
    QuerySnapshot queryResult = (QuerySnapshot) object;
    if (queryResult != null) {
      this.listener.onValue(queryResult);
    } else if (taskFailure != null) {
      this.listener.onFailure(taskFailure);
    }
  }

  public ResultListener2(SinkRegistration subscriber) {
    this.listener = subscriber;
  }
}
