/*
 * Subscribes the owner's delegate with a forwarding subscriber and routes any throwable from that
 * call to reportError with an OnErrorFunction over the scope. It always returns UnitValue.
 */
package unnamed;

public final class SafeLaunchBlock extends Lambda implements Function0<UnitValue> {
  public final Subscriber scope;
  public final TimeoutSubscriber owner;

  @Override
  public Object invoke() {
    ErrorSink scope = this.scope;

    try {
      this.owner.delegate.subscribe(new ForwardingSubscriber3(this));
    } catch (Throwable error) {
      AsyncUtils.reportError(error, new OnErrorFunction(scope));
    }

    return UnitValue.INSTANCE;
  }

  public SafeLaunchBlock(Subscriber scope, TimeoutSubscriber ops) {
    super(0);
    this.scope = scope;
    this.owner = ops;
  }
}
