/*
 * Immutable description of one car on a map: its integer id, position, colour packed as an int,
 * and vehicle type.
 */
package unnamed;

public final class CarLocation {
    public final VehicleType vehicleType;

    public final int colorRgb;

    public final GeoPoint location;

    public final int id;

    @Override public boolean equals(Object p1) {
        if (this == p1)
            return true;

        if (p1 instanceof CarLocation) {
            var my = (CarLocation)p1;
            // The ints id and colorRgb are compared directly, and the possibly null location and
            // vehicleType fields go through Equality.areEqual.
            return this.id == my.id && Equality.areEqual(this.location,
                    my.location) && this.colorRgb == my.colorRgb && Equality.areEqual(this.vehicleType,
                    my.vehicleType);
        }
        return false;
    }

    @Override public int hashCode() {
        // Hash is folded with multiplier 31 in the order id, location, colorRgb, vehicleType, and
        // a null reference counts as 0.
        var some = this.id * 31 + (this.location != null ? this.location.hashCode() : 0);
        some = some * 31 + this.colorRgb;
        var mine = this.vehicleType;
        return some * 31 + (mine != null ? this.vehicleType.hashCode() : 0);
    }

    @Override public String toString() {
        return "CarLocation(id=" + this.id + ", location=" + this.location + ", colorRgb=" + this.colorRgb + ", vehicleType=" + this.vehicleType + ")";
    }

    public CarLocation(int id,GeoPoint location,int colorRgb,VehicleType vehicleType) {
        this.id = id;
        this.location = location;
        this.colorRgb = colorRgb;
        this.vehicleType = vehicleType;
    }
}
