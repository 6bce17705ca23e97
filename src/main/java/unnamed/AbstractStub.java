/*
 * Base for stubs that keep a channel and call options; each argument goes through
 * Checks.checkNotNull with its name before it is stored.
 */
package unnamed;

public abstract class AbstractStub<S extends AbstractStub<S>> {
  public final Channel channel;
  public final CallOptions callOptions;

  public AbstractStub(Channel channel, CallOptions callOptions) {
    Checks.checkNotNull(channel, "channel");
    this.channel = channel;
    Checks.checkNotNull(callOptions, "callOptions");
    this.callOptions = callOptions;
  }

}
