/*
 * Driver value with identity, contact, avatar and rating fields plus a Vehicle, compared by value
 * across all nine fields and sent through a Parcel. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order: id, name, surname, optional avatarId, avatarUrl, the
 * two phone fields, rating, then the vehicle's own fields. Adding or reordering a field means
 * changing both methods together, or reads will shift onto the wrong values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable driver record that can be sent in a Parcel. It carries a nested Vehicle vehicle,
 * written inline.
 */
public final class Driver implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild Driver instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public final int id;
    public final String name;
    public final String surname;
    public final Integer avatarId;
    public final String avatarUrl;
    public final String phone;
    public final String sberbankPhone;
    public final float rating;
    public final Vehicle vehicle;

    public Driver(int id, String name, String surname, Integer avatarId, String avatarUrl, String phone,
            String sberbankPhone, float rating, Vehicle vehicle) {
        this.id = id;
        this.name = name;
        this.surname = surname;
        this.avatarId = avatarId;
        this.avatarUrl = avatarUrl;
        this.phone = phone;
        this.sberbankPhone = sberbankPhone;
        this.rating = rating;
        this.vehicle = vehicle;
    }

    /**
     * Joins name and surname with one space, or gives the name alone when surname is null; e.g.
     * "Ivan" with "Petrov" gives "Ivan Petrov", and "Ivan" with null gives "Ivan". A null name is
     * appended by StringBuilder as the text "null".
     */
    public final String getFullName() {
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        if (surname != null) {
            builder.append(' ');
            builder.append(surname);
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once; otherwise the other object must be a Driver with every
        // field matching, with nullable fields compared null-safely by Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof Driver) {
                Driver other = (Driver) o;
                // rating uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, which
                // matches floatToIntBits in hashCode.
                if (id == other.id && Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(surname, other.surname)
                        && Intrinsics.areEqual(avatarId, other.avatarId) && Intrinsics.areEqual(avatarUrl, other.avatarUrl)
                        && Intrinsics.areEqual(phone, other.phone) && Intrinsics.areEqual(sberbankPhone, other.sberbankPhone)
                        && Float.compare(rating, other.rating) == 0 && Intrinsics.areEqual(vehicle, other.vehicle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order with a multiplier of 31; a null field contributes 0,
        // so two drivers that equals accepts always hash alike.
        int result = id * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (surname != null ? surname.hashCode() : 0)) * 31;
        result = (result + (avatarId != null ? avatarId.hashCode() : 0)) * 31;
        result = (result + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31;
        result = (result + (phone != null ? phone.hashCode() : 0)) * 31;
        result = (result + (sberbankPhone != null ? sberbankPhone.hashCode() : 0)) * 31;
        // floatToIntBits keeps the hash consistent with the Float.compare test in equals.
        result = (Float.floatToIntBits(rating) + result) * 31;
        return result + (vehicle != null ? vehicle.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Driver(id=").append(id).append(", name=").append(name).append(", surname=")
                .append(surname).append(", avatarId=").append(avatarId).append(", avatarUrl=").append(avatarUrl)
                .append(", phone=").append(phone).append(", sberbankPhone=").append(sberbankPhone)
                .append(", rating=").append(rating).append(", vehicle=").append(vehicle).append(")").toString();
    }

    /**
     * flags is not used; the vehicle must be non-null because its writeToParcel is called
     * directly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(surname);
        // A present avatarId is written as a 1 flag followed by the value; a missing one as a single 0
        Integer avatar = this.avatarId;
        if (avatar != null) {
            parcel.writeInt(1);
            parcel.writeInt(avatar);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(avatarUrl);
        parcel.writeString(phone);
        parcel.writeString(sberbankPhone);
        parcel.writeFloat(rating);
        // vehicle is written in place rather than as a Parcelable wrapper. It is read back
        // directly with Vehicle.CREATOR.
        vehicle.writeToParcel(parcel, 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Driver driver;
            // Java evaluates the arguments left to right, so the avatar flag is read before its
            // value, and when the flag is 0 no value is read, matching the single 0 that was
            // written.
            driver = new Driver(parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readFloat(),
                    (Vehicle) Vehicle.CREATOR.createFromParcel(parcel));
            return driver;
        }

        @Override
        public final Object[] newArray(int size) {
            // Typed array that the Parcelable framework needs when it unpacks Driver arrays.
            return new Driver[size];
        }
    }
}
