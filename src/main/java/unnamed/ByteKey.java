/*
 * Wraps a byte array as a key that compares by content, with a hash computed once and cached.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ByteKey {
    public final byte[] bytes;
    public volatile int cachedHash = 0;

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Encodes the string as UTF-8, and rethrows the checked exception unchecked.
     */
    public static ByteKey fromUtf8(String utf8) {
        try {
            return new ByteKey(utf8.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("UTF-8 not supported.", ex);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteKey)) {
            return false;
        }
        byte[] bytes = this.bytes;
        byte[] otherBytes = ((ByteKey) o).bytes;
        if (bytes.length != otherBytes.length) {
            return false;
        }
        int len = bytes.length;
        // Keys over different arrays with the same bytes in the same order are equal.
        for (int i = 0; i < len; i++) {
            if (bytes[i] != otherBytes[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.cachedHash;
        if (hash != 0) {
            return hash;
        }
        // The hash is seeded with the length, then each signed byte is folded in as hash*31 + b.
        // For bytes {1, 2}: 2*31+1 = 63, then 63*31+2 = 1955.
        hash = this.bytes.length;
        for (byte b : this.bytes) {
            hash = (hash * 31) + b;
        }
        // 0 marks a hash that has not been computed yet
        if (hash == 0) {
            hash = 1;
        }
        // The array is held as given, so changing its contents after the first hashCode call
        // leaves a stale cached hash.
        this.cachedHash = hash;
        return hash;
    }
}
