/*
 * Holds two strings as a serializable value whose equality and hash use both strings. On write,
 * Java serialization calls writeReplace, which puts a nested b holding the same two strings into
 * the stream. On read, b's readResolve rebuilds the pair through the constructor, so the
 * first-string check applies again.
 */
package unnamed;

import java.io.Serializable;

public class AccessTokenAppIdPair implements Serializable {
    private static final long serialVersionUID = 1;
    public final String a;
    public final String b;

    public AccessTokenAppIdPair(String str, String str2) {
        // Where FacebookUtility.isNullOrEmpty holds for the first string, it is stored as null.
        this.a = FacebookUtility.isNullOrEmpty(str) ? null : str;
        this.b = str2;
    }

    private Object writeReplace() {
        return new b(this.a, this.b);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair other = (AccessTokenAppIdPair) obj;
        return FacebookUtility.areObjectsEqual(other.a, this.a) && FacebookUtility.areObjectsEqual(other.b, this.b);
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.a;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.b;
        // XOR of the two hashes, with null counting as 0; a pair holding the same non-null string
        // twice hashes to 0.
        return hashCode ^ (str2 != null ? str2.hashCode() : 0);
    }

    public static class b implements Serializable {
        /**
         * This class is what the stream holds, so its fixed serialVersionUID, not the outer one,
         * must match when reading older data.
         */
        private static final long serialVersionUID = -2488473066578201069L;
        public final String a;
        public final String b;

        public b(String str, String str2) {
            this.a = str;
            this.b = str2;
        }

        private Object readResolve() {
            return new AccessTokenAppIdPair(this.a, this.b);
        }
    }
}
