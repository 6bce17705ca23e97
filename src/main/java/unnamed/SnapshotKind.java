/*
 * Holds an event's bytes and their encoding, both required non-null, and compares by content.
 * equals and hashCode both use the encoding and the array's contents.
 */
package unnamed;

import java.util.Arrays;

/** An event's payload: its bytes and the encoding they are in. */
public final class SnapshotKind {
    public final Encoding encoding;
    public final byte[] bytes;

    public SnapshotKind(Encoding encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        // The array is kept as given, not copied, so later writes to it change equals and
        // hashCode.
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SnapshotKind && encoding.equals(((SnapshotKind) o).encoding)
                && Arrays.equals(bytes, ((SnapshotKind) o).bytes);
    }

    @Override
    public int hashCode() {
        // Precedence makes this ((encoding hash ^ 1000003) * 1000003) ^ content hash, so two
        // separate arrays with the same bytes give equal hashes.
        return (encoding.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // Prints only the byte count, never the contents.
        return "SnapshotKind{encoding=" + encoding + ", " + bytes.length + " bytes}";
    }
}
