/*
 * Immutable value pairing an order state with a distance factor and a zone flag, with value-based
 * equality, hashing and a readable text form. copy$default builds a modified copy, and a set bit
 * in its mask keeps the existing field instead of the passed argument.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DistancedFreeOrder {
    public final SearchOrderState order;
    public final Factor distance;
    public final boolean withZone;

    public DistancedFreeOrder(SearchOrderState searchOrderState, Factor factor, boolean z) {
        this.order = searchOrderState;
        this.distance = factor;
        this.withZone = z;
    }

    /**
     * Bit 1 keeps order, bit 2 keeps distance and bit 4 keeps withZone; for example, mask 5 keeps
     * order and withZone and takes the new distance.
     */
    public static DistancedFreeOrder copy$default(DistancedFreeOrder item, SearchOrderState searchOrderState, Factor distance, boolean z, int i) {
        if ((i & 1) != 0) {
            searchOrderState = item.order;
        }
        if ((i & 2) != 0) {
            distance = item.distance;
        }
        if ((i & 4) != 0) {
            z = item.withZone;
        }
        // A null item fails here even when the mask is zero and no field was read from it.
        Objects.requireNonNull(item);
        return new DistancedFreeOrder(searchOrderState, distance, z);
    }

    @Override
    public final int hashCode() {
        SearchOrderState searchOrderState = this.order;
        // Distance contributes its value field rather than its hashCode, and a null order or
        // distance counts as 0.
        int hashCode = ((searchOrderState != null ? searchOrderState.hashCode() : 0) * 31) + (this.distance != null ? this.distance.value : 0);
        return (hashCode * 31) + (this.withZone ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DistancedFreeOrder) {
                DistancedFreeOrder distancedFreeOrder = (DistancedFreeOrder) obj;
                // Intrinsics.areEqual treats two nulls as equal, so profiles with both fields null
                // still match.
                if (Intrinsics.areEqual(this.order, distancedFreeOrder.order) && Intrinsics.areEqual(this.distance, distancedFreeOrder.distance)) {
                    return this.withZone == distancedFreeOrder.withZone;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return TextUtils2.appendBoolean(TextUtils2.newBuilder("DistancedFreeOrder(order=").append(this.order).append(", distance=").append(this.distance).append(", withZone="), this.withZone, ")");
    }
}
