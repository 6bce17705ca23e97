/*
 * Wraps a seconds/nanos timestamp as a comparable version, with EPOCH as the all-zero value.
 * Ordering, equality and hashing all defer to the timestamp, so versions with equal timestamps are
 * equal.
 */
package unnamed;

public final class SnapshotVersion implements Comparable<SnapshotVersion> {
  public final Options2 timestamp;
  public static final SnapshotVersion EPOCH = new SnapshotVersion(new Options2(0L, 0));

  public SnapshotVersion(Options2 timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public int compareTo(SnapshotVersion other) {
    return timestamp.compareTo(other.timestamp);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof SnapshotVersion)) {
      return false;
    } else {
      // Equality goes through compareTo rather than timestamp.equals, so it agrees with the
      // ordering.
      return this.compareTo((SnapshotVersion) other) == 0;
    }
  }

  @Override
  public int hashCode() {
    return timestamp.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = TextUtils2.newBuilder("SnapshotVersion(seconds=");
    Options2 value = this.timestamp;
    builder.append(value.seconds);
    builder.append(", nanos=");
    // This yields, for example, SnapshotVersion(seconds=5, nanos=20).
    return TextUtils2.appendIntAndString(builder, value.nanos, ")");
  }
}
