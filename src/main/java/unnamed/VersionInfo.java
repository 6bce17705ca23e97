/*
 * Parcelable record of a name and a version number. The version comes from a long when one is set,
 * and otherwise from the older int field. equals, hashCode and toString all use that resolved
 * version, so the two constructors can produce equal objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Parcelable holder for a name and its version.
 */
public class VersionInfo extends AbstractOptions {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ConsentCreator();
    public final String name;
    @Deprecated
    public final int versionCode;
    public final long storedVersion;

    public VersionInfo(String name, int oldVersion, long version) {
        this.name = name;
        this.versionCode = oldVersion;
        this.storedVersion = version;
    }

    public VersionInfo(String name, long version) {
        this.name = name;
        this.storedVersion = version;
        this.versionCode = -1;
    }

    public long getVersion() {
        // -1 in storedVersion means no long version is set. VersionInfo("a", 5, -1L) reports 5,
        // while VersionInfo("a", 7L) reports 7.
        return storedVersion == -1L ? (long) versionCode : storedVersion;
    }

    @Override
    public final boolean equals(final Object rhs) {
        if (!(rhs instanceof VersionInfo)) {
            return false;
        } else {
            final VersionInfo that = (VersionInfo) rhs;
            // Names match when both are null or when they are equal.
            return (this.name != null && this.name.equals(that.name) || this.name == null && that.name == null) && this.getVersion() == that.getVersion();
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.getVersion()});
    }

    @Override
    public final String toString() {
        final FieldStringBuilder e = new FieldStringBuilder(this);
        e.add("name", this.name);
        e.add("version", this.getVersion());
        return e.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int h0 = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name, false);
        final int b = this.versionCode;
        // Each number goes out as a header int written directly, followed by its value. The int
        // field is written as stored, while the long field carries the resolved version.
        parcel.writeInt(262146);
        parcel.writeInt(b);
        final long k = this.getVersion();
        parcel.writeInt(524291);
        parcel.writeLong(k);
        ParcelWriter.endHeader(parcel, h0);
    }
}
