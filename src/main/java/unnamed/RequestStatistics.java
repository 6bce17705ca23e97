/*
 * Holds mutable timing and count fields for requests, a counter and the clock given at
 * construction; DEFAULT is a Holder bound to the system clock.
 */
package unnamed;

public final class RequestStatistics {
  public static final Holder DEFAULT = new Holder(Clock.SYSTEM);

  public long firstEventTime;

  public long lastEventTime;

  public long eventCount;

  public long successCount;

  public long failureCount;

  public final Counter counter = Preconditions.newCounter();

  public final Clock clock;

  public RequestStatistics(Clock clock, ConstructorMarker marker) {
    this.clock = clock;
  }

  public static final class Holder {

    public final Clock clock;

    public Holder(Clock clock) {
      this.clock = clock;
    }
  }
}
