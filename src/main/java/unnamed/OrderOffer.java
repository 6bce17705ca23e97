/*
 * Immutable record of an offer, holding four int fields and two timestamps, with value equality,
 * hashing and a string form over all six.
 */
package unnamed;

import org.threeten.bp.ZonedDateTime;

public final class OrderOffer {
    public final int id;
    public final int price;
    public final int orderId;
    public final int driverId;
    public final ZonedDateTime createdAt;
    public final ZonedDateTime availableUntil;

    public OrderOffer(int id, int price, int orderId, int driverId, ZonedDateTime createdAt, ZonedDateTime availableUntil) {
        this.id = id;
        this.price = price;
        this.orderId = orderId;
        this.driverId = driverId;
        this.createdAt = createdAt;
        this.availableUntil = availableUntil;
    }

    @Override
    public boolean equals(Object other) {
        // The ints are compared with == while both timestamps go through Equality.equal, matching
        // hashCode's treatment of them as nullable.
        return this == other || (other instanceof OrderOffer && id == ((OrderOffer)other).id && price == ((OrderOffer)other).price && orderId == ((OrderOffer)other).orderId && driverId == ((OrderOffer)other).driverId && Equality.equal(createdAt, ((OrderOffer)other).createdAt) && Equality.equal(availableUntil, ((OrderOffer)other).availableUntil));
    }

    @Override
    public int hashCode() {
        // The usual multiply-by-31 chain in declaration order, where a null timestamp adds 0; e.g.
        // all ints 1 with both timestamps null gives 32, 993, 30784, 954304, then 29583424.
        return (((((31 * id + price) * 31 + orderId) * 31 + driverId) * 31 + (createdAt != null ? createdAt.hashCode() : 0x0)) * 31 + (availableUntil != null ? availableUntil.hashCode() : 0x0));
    }

    @Override
    public String toString() {
        return TextUtils2.newBuilder("OrderOffer(id=").append(id).append(", price=").append(price).append(", orderId=").append(orderId).append(", driverId=").append(driverId).append(", createdAt=").append(createdAt).append(", availableUntil=").append(availableUntil).append(")").toString();
    }
}
