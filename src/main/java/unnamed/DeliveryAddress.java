/*
 * Holds one delivery address as an immutable value that can travel in a Parcel: contact name and
 * phone, the ItemType address, optional floor, flat and door-phone numbers, and a comment.
 * Equality and hashing cover all seven fields. writeToParcel writes the Parcel layout, and
 * DeliveryAddressCreator reads it back field by field in the same order, so both sides must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Delivery address item.
 */
public final class DeliveryAddress implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; see DeliveryAddressCreator.
     */
    public static final Creator CREATOR = new DeliveryAddressCreator();
    public final String name;
    public final String phone;
    public final ItemType address;
    public final Integer floor;
    public final Integer flatNumber;
    public final Integer doorPhone;
    public final String comment;

    public DeliveryAddress(String str, String str2, ItemType routeInfo, Integer num, Integer num2, Integer num3, String str3) {

        this.name = str;
        this.phone = str2;
        this.address = routeInfo;
        this.floor = num;
        this.flatNumber = num2;
        this.doorPhone = num3;
        this.comment = str3;
    }

    /**
     * Copies the given address, replacing the fields whose bit is not set in the mask.
     */
    public static DeliveryAddress copy(DeliveryAddress deliveryAddress, String str, String str2, ItemType routeInfo, Integer num, Integer num2, Integer num3, String str3, int i) {
        // A set bit keeps the source's field and a clear bit takes the argument. For example, mask
        // 125 (every bit but 2) keeps all fields except phone, which becomes str2; mask 0 builds
        // the copy entirely from the arguments.
        String name = (i & 1) != 0 ? deliveryAddress.name : str;
        String phone = (i & 2) != 0 ? deliveryAddress.phone : str2;
        ItemType address = (i & 4) != 0 ? deliveryAddress.address : routeInfo;
        Integer floor = (i & 8) != 0 ? deliveryAddress.floor : num;
        Integer flatNumber = (i & 16) != 0 ? deliveryAddress.flatNumber : num2;
        Integer doorPhone = (i & 32) != 0 ? deliveryAddress.doorPhone : num3;
        String comment = (i & 64) != 0 ? deliveryAddress.comment : str3;
        Objects.requireNonNull(deliveryAddress);
        return new DeliveryAddress(name, phone, address, floor, flatNumber, doorPhone, comment);
    }

    /**
     * Constructor with defaults.
     */
    public DeliveryAddress(String str, String str2, ItemType routeInfo, Integer num, Integer num2, Integer num3, String str3, int i) {
        // A set bit replaces the field with null, from bit 1 for name to bit 64 for comment,
        // skipping bit 4. routeInfo is always used.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, routeInfo, (i & 8) != 0 ? null : num, (i & 16) != 0 ? null : num2, (i & 32) != 0 ? null : num3, (i & 64) != 0 ? null : str3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeliveryAddress) {
                DeliveryAddress other = (DeliveryAddress) obj;
                if (Equality.areEqual(this.name, other.name) && Equality.areEqual(this.phone, other.phone)
                        && Equality.areEqual(this.address, other.address) && Equality.areEqual(this.floor, other.floor)
                        && Equality.areEqual(this.flatNumber, other.flatNumber)
                        && Equality.areEqual(this.doorPhone, other.doorPhone)
                        && Equality.areEqual(this.comment, other.comment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.phone;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        ItemType routeInfo = this.address;
        int hashCode3 = (hashCode2 + (routeInfo != null ? routeInfo.hashCode() : 0)) * 31;
        Integer num = this.floor;
        int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.flatNumber;
        int hashCode5 = (hashCode4 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.doorPhone;
        int hashCode6 = (hashCode5 + (num3 != null ? num3.hashCode() : 0)) * 31;
        String str3 = this.comment;
        return hashCode6 + (str3 != null ? str3.hashCode() : i);
    }

    @Override
    public final String toString() {
        StringBuilder a = StringBuilderUtils.newBuilder("DeliveryAddress(name=").append(this.name).append(", phone=").append(this.phone).append(", address=").append(this.address).append(", floor=").append(this.floor).append(", flatNumber=").append(this.flatNumber).append(", doorPhone=").append(this.doorPhone).append(", comment=");
        return StringBuilderUtils.appendTwo(a, this.comment, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the read order in createFromParcel. address is written through
        // its own writeToParcel with no null check, so it must be non-null when parceling.
        parcel.writeString(this.name);
        parcel.writeString(this.phone);
        this.address.writeToParcel(parcel, 0);
        Integer num = this.floor;
        // Each nullable Integer is written as a presence flag, 1 or 0, followed by the value only
        // when present; for example floor 3 and no flatNumber give the ints 1, 3, 0.
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num);
        } else {
            parcel.writeInt(0);
        }
        Integer num2 = this.flatNumber;
        if (num2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(num2);
        } else {
            parcel.writeInt(0);
        }
        Integer num3 = this.doorPhone;
        if (num3 != null) {
            parcel.writeInt(1);
            parcel.writeInt(num3);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.comment);
    }

    public static final class DeliveryAddressCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so each flag is read before its
            // optional value and the reads follow writeToParcel's order exactly.
            return new DeliveryAddress(parcel.readString(), parcel.readString(), ItemType.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new DeliveryAddress[i];
        }
    }
}
