/*
 * Immutable key that identifies a module by package name, module name, version and a secure flag.
 * Equality and hashing both run over those values.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class ChimeraServiceKey {
    /**
     * Content URI with only a scheme and an authority set, and no path.
     */
    public static final Uri CHIMERA_URI = new Uri.Builder().scheme("content").authority("com.google.android.gms.chimera").build();
    public final String packageName;
    public final boolean secure;
    public final String moduleName;
    public final int version;

    public ChimeraServiceKey(String packageName, String moduleName, int version, boolean secure) {
        // checkNotEmpty rejects a null or empty string, so both names are non-empty for the whole
        // life of any key.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(packageName);
        this.packageName = packageName;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(moduleName);
        this.moduleName = moduleName;
        this.version = version;
        this.secure = secure;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChimeraServiceKey)) {
            return false;
        }
        ChimeraServiceKey otherKey = (ChimeraServiceKey) other;
        // The null-to-null term mirrors the null element in the array that hashCode hashes, which
        // keeps the slots of the two methods in the same order.
        return ParcelReader.equal(this.packageName, otherKey.packageName) && ParcelReader.equal(this.moduleName, otherKey.moduleName) && ParcelReader.equal(null, null) && this.version == otherKey.version && this.secure == otherKey.secure;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five slots that equals compares, so keys that are equal produce equal
        // hash codes.
        return Arrays.hashCode(new Object[]{this.packageName, this.moduleName, null, Integer.valueOf(this.version), Boolean.valueOf(this.secure)});
    }

    @Override
    public final String toString() {
        // Renders only the package name. The constructor has already rejected null, so the check
        // below cannot fire on a constructed key.
        String str = this.packageName;
        if (str == null) {
            throw new NullPointerException();
        }
        return str;
    }
}
