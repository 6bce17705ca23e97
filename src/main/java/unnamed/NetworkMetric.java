/*
 * Immutable record of one network request: name, url, timings, byte counts and an optional session
 * window. Each with-method returns a new instance that copies every field except the ones it
 * replaces, so each change runs through the full constructor and its checks again. The short
 * constructor zeroes the timings and received bytes and leaves the optional fields null.
 */
package unnamed;

public final class NetworkMetric {
  /**
   * Only bytesSent changes; a new object is returned and this one stays as it was.
   */
  public final NetworkMetric withBytesSent(long bytesSent) {
    return new NetworkMetric(this.name, this.url, this.startTime, this.endTime,
        this.timeToFirstByte, bytesSent, this.bytesReceived, this.responseTime, this.sessionStart,
        this.sessionEnd, this.completed);
  }

  /**
   * responseTime is boxed into the nullable Long field, and bytesReceived must still be
   * non-negative or the constructor rejects it.
   */
  public final NetworkMetric withReceiveMetrics(long bytesReceived, long responseTime) {
    return new NetworkMetric(this.name, this.url, this.startTime, this.endTime,
        this.timeToFirstByte, this.bytesSent, bytesReceived, Long.valueOf(responseTime),
        this.sessionStart, this.sessionEnd, this.completed);
  }

  /**
   * A completed value of false is stored as null, so only true or null is ever kept. Example: (1L,
   * 5L, false) yields completed null, while true stays true.
   */
  public final NetworkMetric withSessionWindow(Long sessionStart, Long sessionEnd,
      Boolean completed) {
    return new NetworkMetric(this.name, this.url, this.startTime, this.endTime,
        this.timeToFirstByte, this.bytesSent, this.bytesReceived, this.responseTime, sessionStart,
        sessionEnd, completed != null && !completed ? null : completed);
  }

  public final String name;
  public final String url;
  public final long startTime;
  public final long endTime;
  public final long timeToFirstByte;
  public final long bytesSent;
  public final long bytesReceived;
  public final Long responseTime;
  public final Long sessionStart;
  public final Long sessionEnd;
  public final Boolean completed;

  public NetworkMetric(String name, String url, long startTime, long endTime,
      long timeToFirstByte, long bytesSent, long bytesReceived, Long responseTime,
      Long sessionStart, Long sessionEnd, Boolean completed) {
    // An empty name or url, or a negative startTime, endTime, timeToFirstByte or bytesReceived,
    // makes these Preconditions checks throw. bytesSent and the nullable fields are stored without
    // checks.
    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(url);
    com.google.android.gms.common.internal.Preconditions.checkArgument(startTime >= 0L);
    com.google.android.gms.common.internal.Preconditions.checkArgument(endTime >= 0L);
    com.google.android.gms.common.internal.Preconditions.checkArgument(timeToFirstByte >= 0L);
    com.google.android.gms.common.internal.Preconditions.checkArgument(bytesReceived >= 0L);
    this.name = name;
    this.url = url;
    this.startTime = startTime;
    this.endTime = endTime;
    this.timeToFirstByte = timeToFirstByte;
    this.bytesSent = bytesSent;
    this.bytesReceived = bytesReceived;
    this.responseTime = responseTime;
    this.sessionStart = sessionStart;
    this.sessionEnd = sessionEnd;
    this.completed = completed;
  }

  /**
   * Starting point for the with-methods: all times and bytesReceived are 0 and the optional fields
   * are null.
   */
  public NetworkMetric(String name, String url, long bytesSent) {
    this(name, url, 0L, 0L, 0L, bytesSent, 0L, null, null, null, null);
  }
}
