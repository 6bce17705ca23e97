/*
 * Immutable value pairing an order id with an optional expiry Instant; equality, hashing and the
 * string form all use both fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;

public final class DistributionInfo {
    public final int orderId;
    public final Instant expiredAt;

    public DistributionInfo(int orderId, Instant expiredAt) {
        this.orderId = orderId;
        this.expiredAt = expiredAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DistributionInfo) {
                DistributionInfo other = (DistributionInfo) o;
                // Intrinsics.areEqual is null-safe, so two instances with the same id and null
                // expiry are equal.
                if (orderId == other.orderId && Intrinsics.areEqual(expiredAt, other.expiredAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: orderId 5 with null expiry gives 5 * 31 + 0 = 155.
        int result = orderId * 31;
        Instant expiredAt = this.expiredAt;
        return result + (expiredAt != null ? expiredAt.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextUtils2.newBuilder("DistributionInfo(orderId=").append(orderId).append(", expiredAt=").append(expiredAt).append(")").toString();
    }
}
