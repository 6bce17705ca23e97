/*
 * A Parcelable value that holds an optional proxy server Zone, a set of excluded host names and an
 * enable flag. equals, hashCode and toString all cover these three fields. writeToParcel and the
 * nested Creator share one fixed layout: a presence int followed by the zone, then the host count
 * followed by each host, then the flag as an int. Any change to one side must be made to the other
 * in step, or later fields are read from the wrong positions.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ProxySettings implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public final Zone proxyServer;
    public final Set<String> proxyExcludedHosts;
    public final boolean enableProxy;

    public ProxySettings(Zone zone, Set<String> set, boolean enabled) {
        this.proxyServer = zone;
        this.proxyExcludedHosts = set;
        this.enableProxy = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof ProxySettings)) {
                return false;
            } else {
                ProxySettings proxySettings = (ProxySettings) obj;
                // Equality.areEqual lets two null zones or two null sets count as equal.
                if (!Equality.areEqual(this.proxyServer, proxySettings.proxyServer)) {
                    return false;
                } else if (!Equality.areEqual(this.proxyExcludedHosts, proxySettings.proxyExcludedHosts)) {
                    return false;
                } else {
                    return this.enableProxy == proxySettings.enableProxy;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        Zone zone = this.proxyServer;
        // Example: a null zone, an empty set and enabled=true give (0*31 + 0)*31 + 1 = 1.
        int hashCode = (zone != null ? zone.hashCode() : 0) * 31;
        Set<String> set = this.proxyExcludedHosts;
        int hashCode2 = (hashCode + (set != null ? set.hashCode() : 0)) * 31;
        boolean enabled = this.enableProxy;

        return hashCode2 + (enabled ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.newBuilder("ProxySettings(proxyServer=");
        sb.append(this.proxyServer);
        sb.append(", proxyExcludedHosts=");
        sb.append(this.proxyExcludedHosts);
        sb.append(", enableProxy=");
        return TextUtils2.appendBoolean(sb, this.enableProxy, ")");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int enabled = 0;
        Zone zone = this.proxyServer;
        // The 1/0 marker lets a null zone round-trip, since nothing else is written for it.
        if (zone != null) {
            dest.writeInt(1);
            zone.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        Collection set = this.proxyExcludedHosts;
        // The set must not be null here. Hosts are written in its iteration order, after their
        // count.
        dest.writeInt(set.size());

        for (Object item : set) {
            String str = (String) item;
            dest.writeString(str);
        }

        if (this.enableProxy) {
            enabled = 1;
        }
        dest.writeInt(enabled);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Zone zone;
            Zone readZone;
            // Any nonzero marker means a Zone follows and is read with Zone's own creator.
            if (parcel.readInt() != 0) {
                readZone = Zone.CREATOR.createFromParcel(parcel);
            } else {
                readZone = null;
            }

            zone = readZone;

            int size = parcel.readInt();
            // The LinkedHashSet keeps the written order. The loop consumes exactly size strings,
            // so the flag read next lines up.
            LinkedHashSet set = new LinkedHashSet(size);

            String item;
            while (size != 0) {
                item = parcel.readString();
                set.add(item);
                size--;
            }

            // Any nonzero int restores enableProxy as true.
            boolean flag = parcel.readInt() != 0;
            return new ProxySettings(zone, (Set<String>) set, flag);
        }

        @Override
        public final Object[] newArray(int size) {
            // Required by Parcelable.Creator for typed arrays.
            return new ProxySettings[size];
        }
    }
}
