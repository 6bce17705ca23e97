/*
 * Error that adds a retryAfter count and a millisecond timestamp to the code and message kept by
 * ErrorBase.
 */
package unnamed;

public final class RetryableError extends ErrorBase {
  public final int retryAfter;
  public final long timestampMillis;

  public RetryableError(int code, String message, int retryAfter, long timestampMillis) {
    super(code, message);
    this.retryAfter = retryAfter;
    this.timestampMillis = timestampMillis;
  }
}
