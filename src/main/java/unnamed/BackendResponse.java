/*
 * Immutable value pairing a non-null status with the wait in milliseconds before the next request,
 * with equality, hashing and a readable form over both fields.
 */
package unnamed;

import java.util.Objects;

public final class BackendResponse extends BackendResponseBase {
  public final BackendResponseBase.Status status;
  public final long nextRequestWaitMillis;

  public BackendResponse(BackendResponseBase.Status status, long nextRequestWaitMillis) {
    // Rejecting a null status here lets equals and hashCode call status methods without null
    // checks.
    Objects.requireNonNull(status, "Null status");
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return this.nextRequestWaitMillis;
  }

  @Override
  public BackendResponseBase.Status getStatus() {
    return this.status;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof BackendResponseBase) {
      BackendResponseBase response = (BackendResponseBase) other;
      if (this.status.equals(response.getStatus())) {
        return this.nextRequestWaitMillis == response.getNextRequestWaitMillis();
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    long hash = (long) (this.status.hashCode() ^ 1000003);
    long waitMillis = this.nextRequestWaitMillis;
    // Folds the 64-bit wait into 32 bits by XORing its high and low halves, then XORs that with
    // the scaled status hash.
    return (int) (hash * 1000003L) ^ (int) (waitMillis ^ (waitMillis >>> 32));
  }

  @Override
  public String toString() {
    return TextUtils2.newBuilder("BackendResponse{status=").append(this.status).append(", nextRequestWaitMillis=").append(this.nextRequestWaitMillis).append("}").toString();
  }
}
