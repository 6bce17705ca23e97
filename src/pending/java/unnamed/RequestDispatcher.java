package unnamed;

public final class RequestDispatcher implements Subscription {

  public final SubscribeHandler handler;

  public RequestDispatcher(SubscribeHandler handler) {
    this.handler = handler;
  }

  @Override public void onAccept(Observer2 connection) {
    Connection _connection = (Connection) connection;
    ConnectionLink childConnection = new ConnectionLink(_connection);
    // The link reaches the connection before subscribe runs, and failures thrown by subscribe go
    // to it.
    _connection.receive(childConnection);
    try {
      handler.subscribe(new LinkEmitter(childConnection));
    } catch (Throwable e) {
      AsyncUtils.handleError(e, new LinkErrorHandler(childConnection));
    }
  }
}
