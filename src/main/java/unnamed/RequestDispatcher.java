/*
 * Subscription that gives a subscriber a cancellable wrapper first, then subscribes the wrapped
 * Publisher through it; the subscriber must be a Connection or the cast fails.
 */
package unnamed;

public final class RequestDispatcher implements Subscription {

  public final Publisher handler;

  public RequestDispatcher(Publisher handler) {
    this.handler = handler;
  }

  @Override public void subscribe(Observer2 connection) {
    Connection _connection = (Connection) connection;
    CancellableWrapper childConnection = new CancellableWrapper(_connection);
    _connection.receive(childConnection);
    try {
      handler.subscribe(new DelegatingObserver(childConnection));
    } catch (Throwable e) {
      AsyncUtils.handleError(e, new ErrorForwarder(childConnection));
    }
  }
}
