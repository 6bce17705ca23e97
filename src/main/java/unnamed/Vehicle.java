/*
 * Immutable, parcelable description of a vehicle: numeric color, named color, registration number,
 * brand, model and type. Equality and hashing cover all six fields. writeToParcel and
 * VehicleCreator must agree on the field order: the int color first, then named color, number,
 * brand and model, and the type last as its enum name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Vehicle implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VehicleCreator();
    public final String namedColor;
    public final int rgbColor;
    public final String gosNumber;
    public final String brand;
    public final String model;
    public final VehicleType vehicleType;

    /**
     * The int color comes first among the parameters, which matches the order in which
     * createFromParcel reads the values.
     */
    public Vehicle(int color, String namedColor, String gosNumber,
            String brand,
            String model, VehicleType vehicleType) {
        this.rgbColor = color;
        this.namedColor = namedColor;
        this.gosNumber = gosNumber;
        this.brand = brand;
        this.model = model;
        this.vehicleType = vehicleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Vehicle) {
                Vehicle vehicle = (Vehicle) obj;
                // The int color is compared directly, and every nullable field goes through
                // Equality.areEqual, so two null values match.
                if (this.rgbColor != vehicle.rgbColor
                        || !Equality.areEqual(namedColor, vehicle.namedColor)
                        || !Equality.areEqual(gosNumber, vehicle.gosNumber)
                        || !Equality.areEqual(brand, vehicle.brand)
                        || !Equality.areEqual(model, vehicle.model)
                        || !Equality.areEqual(vehicleType, vehicle.vehicleType)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hash is a 31-based polynomial in field order, with null counting as 0. For example,
        // rgbColor 1 with every other field null gives 31^5 = 28629151.
        int n = this.rgbColor * 31;
        String color = this.namedColor;
        // n2 stays 0 as the contribution of a null vehicleType.
        int n2 = 0;
        int n3;
        if (color != null) {
            n3 = color.hashCode();
        } else {
            n3 = 0;
        }

        n3 = (n + n3) * 31;
        color = this.gosNumber;
        if (color != null) {
            n = color.hashCode();
        } else {
            n = 0;
        }

        n = (n3 + n) * 31;
        color = this.brand;
        if (color != null) {
            n3 = color.hashCode();
        } else {
            n3 = 0;
        }

        n3 = (n + n3) * 31;
        color = this.model;
        if (color != null) {
            n = color.hashCode();
        } else {
            n = 0;
        }

        n = (n3 + n) * 31;
        VehicleType type = this.vehicleType;
        if (type != null) {
            n2 = type.hashCode();
        }

        return n + n2;
    }

    @Override
    public String toString() {
        return StringBuilders.of("Vehicle(rgbColor=").append(this.rgbColor)
                .append(", namedColor=").append(this.namedColor).append(", gosNumber=")
                .append(this.gosNumber)
                .append(", brand=").append(this.brand).append(", model=").append(this.model)
                .append(", vehicleType=").append(this.vehicleType).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the parcel format. Changing it on one side only would assign read
        // values to the wrong fields.
        parcel.writeInt(this.rgbColor);
        parcel.writeString(this.namedColor);
        parcel.writeString(this.gosNumber);
        parcel.writeString(this.brand);
        parcel.writeString(this.model);
        // The type is written by name, so vehicleType must be non-null here or name() throws. The
        // string fields may be null.
        parcel.writeString(this.vehicleType.name());
    }

    public static final class VehicleCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the written order.
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            return new Vehicle(parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    VehicleType.valueOf(parcel.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed Vehicle array so the framework can hold unparcelled elements.
            return new Vehicle[size];
        }

    }
}
