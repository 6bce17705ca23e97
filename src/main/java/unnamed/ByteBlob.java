/*
 * Wraps a protobuf ByteString so it can be ordered, hashed and compared by content. Ordering goes
 * through ProtoUtil.compareByteStrings, while equals and hashCode use the ByteString's own.
 * toString shows the bytes as hex.
 */
package unnamed;

/**
 * Immutable wrapper for a byte string, comparable and usable as a map key.
 */
public class ByteBlob implements Comparable {
  public final com.google.protobuf.ByteString bytes;

  @Override
  public int compareTo(Object other) {
    // Throws ClassCastException when the argument is not a ByteBlob.
    ByteBlob blob = (ByteBlob) other;
    return ProtoUtil.compareByteStrings(this.bytes, blob.bytes);
  }

  public ByteBlob(com.google.protobuf.ByteString bytes) {
    this.bytes = bytes;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ByteBlob && this.bytes.equals(((ByteBlob) other).bytes);
  }

  @Override
  public int hashCode() {
    return this.bytes.hashCode();
  }

  @Override
  public String toString() {
    return TextUtils2.newBuilder("Blob { bytes=").append(ProtoUtil.toHexString(this.bytes)).append(" }").toString();
  }
}
