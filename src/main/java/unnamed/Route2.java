/*
 * Parcelable route made of an address list, which must hold at least two entries, and a distance
 * Factor. writeToParcel writes the address count, each address, then the distance's int value.
 * RouteCreator reads in the same order, so changing one side without the other breaks
 * unparcelling. equals, hashCode and toString all cover both fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class Route2 implements Parcelable {
    public final List<ItemType> addresses;
    public final Factor distance;
    /**
     * Android looks up this static CREATOR field to rebuild a Route2 from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new RouteCreator();

    public static final class RouteCreator implements Parcelable.Creator {
        @Override
        public Route2[] newArray(int i) {
            return new Route2[i];
        }

        @Override
        public Route2 createFromParcel(Parcel parcel) {
            int readInt = parcel.readInt();
            // A negative count makes this ArrayList constructor throw IllegalArgumentException
            // before any address is read.
            List<ItemType> arrayList = new ArrayList<>(readInt);
            // Counts readInt down to zero, so a count of 3 reads exactly three ItemTypes.
            while (readInt != 0) {
                arrayList.add(ItemType.CREATOR.createFromParcel(parcel));
                readInt += -1;
            }
            // The distance is read after the addresses because writeToParcel writes it last; a
            // parcel holding fewer than two addresses fails in the constructor.
            return new Route2(arrayList, Factor.CREATOR.createFromParcel(parcel));
        }
    }

    public Route2(List<ItemType> list, Factor distance2) {
        this.addresses = list;
        this.distance = distance2;
        boolean z = false;
        // A list of 0 or 1 addresses leaves z false, and the constructor throws
        // IllegalArgumentException with the message "Failed requirement.".
        if (list.size() >= 2) {
            z = true;
        }
        if (!z) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    /**
     * The constructor's size check means the list held at least two entries when the route was
     * built.
     */
    public final ItemType getFirstAddress() {
        return CollectionUtils.first(this.addresses);
    }

    /**
     * 0 tells Android that the parcel content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        List<ItemType> list = this.addresses;
        parcel.writeInt(list.size());
        for (ItemType routeInfo : list) {
            routeInfo.writeToParcel(parcel, 0);
        }
        // The distance is written last, as just its int value, after all the addresses.
        parcel.writeInt(this.distance.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Route2) {
                Route2 route2 = (Route2) o;
                if (Equality.areEqual(this.addresses, route2.addresses) && Equality.areEqual(this.distance, route2.distance)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ItemType> list = this.addresses;
        // Example: an address list hashing to 10 with a distance value of 5 gives 10 * 31 + 5 =
        // 315.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        Factor factor = this.distance;
        return hashCode + (factor != null ? factor.value : 0);
    }

    @Override
    public String toString() {
        StringBuilder q = StringBuilderUtils.builder("Route(addresses=");
        q.append(this.addresses);
        q.append(", distance=");
        q.append(this.distance);
        q.append(")");
        return q.toString();
    }
}
