/*
 * Immutable value for one driver's offer on an order, holding order id, driver, price, distance,
 * expiry instant and project, with field-by-field equality, hashing and a readable toString. A
 * second constructor takes a bit mask that can force the project to null.
 */
package unnamed;
import org.threeten.bp.Instant;
import kotlin.jvm.internal.Intrinsics;

public final class DriverOffer {

    public final int orderId;
    public final Driver driver;
    public final int price;
    public final Factor distance;
    public final Instant availableUntil;
    public final Project project;

    public DriverOffer(int orderId, Driver driver, int price, Factor distance, Instant availableUntil, Project project) {
        this.orderId = orderId;
        this.driver = driver;
        this.price = price;
        this.distance = distance;
        this.availableUntil = availableUntil;
        this.project = project;
    }

    /**
     * Combines the six fields with multiplier 31, where null fields add 0 and the distance adds
     * its value field. For orderId 1, price 0 and every object null, the steps give 31, 29791,
     * 923521 and 28629151, and 28629151 is returned.
     */
    @Override
    public int hashCode() {
        int result = this.orderId * 31;
        Driver driver = this.driver;
        result = ((result + (driver != null ? driver.hashCode() : 0)) * 31 + this.price) * 31;
        Factor distance = this.distance;
        result = (result + (distance != null ? distance.value : 0)) * 31;
        Instant availableUntil = this.availableUntil;
        result = (result + (availableUntil != null ? availableUntil.hashCode() : 0)) * 31;
        Project project = this.project;
        return result + (project != null ? project.hashCode() : 0);
    }

    /**
     * Bit 0x20 of mask drops the project: mask 0x20 gives a null project whatever is passed, mask
     * 0 keeps it, and other bits have no effect.
     */
    public DriverOffer(int orderId, Driver driver, int price, Factor distance, Instant availableUntil, Project project, int mask) {
        this(orderId, driver, price, distance, availableUntil, (mask & 0x20) != 0 ? null : project);
        int projectMask = mask & 0x20;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once, and a non-DriverOffer (including null) is unequal.
        // Otherwise all six fields must match, with the object fields compared null-safely.
        if (this != other) {
            if (other instanceof DriverOffer) {
                DriverOffer offer = (DriverOffer) other;
                if (this.orderId != offer.orderId || !Intrinsics.areEqual(this.driver, offer.driver) || this.price != offer.price || !Intrinsics.areEqual(this.distance, offer.distance) || !Intrinsics.areEqual(this.availableUntil, offer.availableUntil) || !Intrinsics.areEqual(this.project, offer.project)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "DriverOffer(orderId=" + this.orderId + ", driver=" + this.driver + ", price=" + this.price + ", distance=" + this.distance + ", availableUntil=" + this.availableUntil + ", project=" + this.project + ")";
    }
}
