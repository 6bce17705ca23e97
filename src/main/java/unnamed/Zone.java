/*
 * Zone is an immutable host and port value that can be passed through a Parcel. writeToParcel
 * writes the host string and then the port int, and CREATOR reads them back in that same order, so
 * the two must change together. Two zones are equal when their ports match and their hosts are
 * equal or both null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A proxy server address: host and port (from "host:port", see parseHostPort).
 */
public final class Zone implements Parcelable {
    public static final Parcelable.Creator<Zone> CREATOR = new Parcelable.Creator<Zone>() {
        @Override
        public Zone createFromParcel(Parcel parcel) {
            // The fields are read in the order writeToParcel writes them: the string first, then
            // the int.
            return new Zone(parcel.readString(), parcel.readInt());
        }

        @Override
        public Zone[] newArray(int size) {
            return new Zone[size];
        }
    };

    public final String host;
    public final int port;

    public Zone(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeInt(port);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Zone && ((Zone) other).port == port && Objects.equals(((Zone) other).host, host);
    }

    @Override
    public int hashCode() {
        // This agrees with equals. For example, a null host hashes as 0, so a null host with port
        // 8080 gives 8080.
        return Objects.hashCode(host) * 31 + port;
    }

    @Override
    public String toString() {
        return "Zone(host=" + host + ", port=" + port + ")";
    }
}
