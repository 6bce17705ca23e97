/*
 * Immutable, parcelable snapshot of a finished order: the base order data plus the driver, whether
 * it was rated and when it completed. writeToParcel and CompletedOrderStateCreator form a pair,
 * and the creator must read the values in exactly the order they were written. equals and hashCode
 * cover every field, so two snapshots are equal only when all fifteen values match.
 */
package unnamed;

import org.threeten.bp.Instant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CompletedOrderState extends BaseOrder {
    /**
     * Used by the platform to rebuild instances from a Parcel; it reads the field order that
     * writeToParcel defines.
     */
    public static final Parcelable.Creator CREATOR = new CompletedOrderStateCreator();

    public final int id;

    public final Project project;

    public final Client client;

    public final Instant createdAt;

    public final Instant orderedAt;

    public final Route2 route;

    public final Payment payment;

    /**
     * Written to a parcel as enum names, so only Attribute constants survive the round trip.
     */
    public final Set<Attribute> attributes;

    public final String comment;

    public final boolean preorder;

    public final boolean biddingEnabled;

    public final boolean online;

    public final Driver driver;

    public final boolean rated;

    public final Instant completedAt;

    public CompletedOrderState(int id, Project project, Client client, Instant createdAt, Instant orderedAt, Route2 route, Payment payment, Set<? extends Attribute> attributes, String comment, boolean preorder, boolean biddingEnabled, boolean online, Driver driver, boolean rated, Instant completedAt) {
        super(null);
        this.id = id;
        this.project = project;
        this.client = client;
        this.createdAt = createdAt;
        this.orderedAt = orderedAt;
        this.route = route;
        this.payment = payment;
        // The wildcard set is stored as given through an unchecked cast; no copy is made here.
        this.attributes = (Set<Attribute>) attributes;
        this.comment = comment;
        this.preorder = preorder;
        this.biddingEnabled = biddingEnabled;
        this.online = online;
        this.driver = driver;
        this.rated = rated;
        this.completedAt = completedAt;
    }

    @Override
    public Set<Attribute> getAttributes() {
        return this.attributes;
    }

    @Override
    public Client getClient() {
        return this.client;
    }

    @Override
    public String getComment() {
        return this.comment;
    }

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public Instant getOrderedAt() {
        return this.orderedAt;
    }

    @Override
    public Payment getPayment() {
        return this.payment;
    }

    @Override
    public Project getProject() {
        return this.project;
    }

    @Override
    public Route2 getRoute() {
        return this.route;
    }

    @Override
    public boolean isBiddingEnabled() {
        return this.biddingEnabled;
    }

    @Override
    public boolean isOnline() {
        return this.online;
    }

    @Override
    public boolean isPreorder() {
        return this.preorder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is CompletedOrder, not the class name, so log output will not match
        // the class name exactly.
        sb.append("CompletedOrder(id=");
        sb.append(this.id);
        sb.append(", project=");
        sb.append(this.project);
        sb.append(", client=");
        sb.append(this.client);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", orderedAt=");
        sb.append(this.orderedAt);
        sb.append(", route=");
        sb.append(this.route);
        sb.append(", payment=");
        sb.append(this.payment);
        sb.append(", attributes=");
        sb.append(this.attributes);
        sb.append(", comment=");
        sb.append(this.comment);
        sb.append(", isPreorder=");
        sb.append(this.preorder);
        sb.append(", isBiddingEnabled=");
        sb.append(this.biddingEnabled);
        sb.append(", isOnline=");
        sb.append(this.online);
        sb.append(", driver=");
        sb.append(this.driver);
        sb.append(", rated=");
        sb.append(this.rated);
        sb.append(", completedAt=");
        sb.append(this.completedAt);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the wire format: createFromParcel reads id, project, client, two
        // instants, route, payment, attributes, comment, three flags, driver, rated, completedAt
        // in this same sequence, and reordering either side breaks decoding. Project, client,
        // route, payment, driver and attributes are dereferenced, so they must be non-null to
        // parcel.
        parcel.writeInt(this.id);
        this.project.writeToParcel(parcel, 0);
        this.client.writeToParcel(parcel, 0);
        parcel.writeSerializable(this.createdAt);
        parcel.writeSerializable(this.orderedAt);
        this.route.writeToParcel(parcel, 0);
        this.payment.writeToParcel(parcel, 0);
        // The count is written before the names so the reader knows how many strings belong to the
        // set before the comment string.
        parcel.writeInt(this.attributes.size());
        for (Attribute attribute : this.attributes) {
            parcel.writeString(attribute.name());
        }
        parcel.writeString(this.comment);
        // Booleans go out as ints 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(this.preorder ? 1 : 0);
        parcel.writeInt(this.biddingEnabled ? 1 : 0);
        parcel.writeInt(this.online ? 1 : 0);
        this.driver.writeToParcel(parcel, 0);
        parcel.writeInt(this.rated ? 1 : 0);
        parcel.writeSerializable(this.completedAt);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true. Any other object must be a CompletedOrderState whose
        // object fields match through Equality.areEqual and whose primitives match with ==.
        if (this != obj) {
            if (obj instanceof CompletedOrderState) {
                CompletedOrderState completedOrderState = (CompletedOrderState) obj;
                return this.id == completedOrderState.id && Equality.areEqual(this.project, completedOrderState.project) && Equality.areEqual(this.client, completedOrderState.client) && Equality.areEqual(this.createdAt, completedOrderState.createdAt) && Equality.areEqual(this.orderedAt, completedOrderState.orderedAt) && Equality.areEqual(this.route, completedOrderState.route) && Equality.areEqual(this.payment, completedOrderState.payment) && Equality.areEqual(this.attributes, completedOrderState.attributes) && Equality.areEqual(this.comment, completedOrderState.comment) && this.preorder == completedOrderState.preorder && this.biddingEnabled == completedOrderState.biddingEnabled && this.online == completedOrderState.online && Equality.areEqual(this.driver, completedOrderState.driver) && this.rated == completedOrderState.rated && Equality.areEqual(this.completedAt, completedOrderState.completedAt);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, with null fields contributing
        // 0. For example, two orders differing only in rated differ by exactly 31, because rated
        // adds 1 before the final multiply. Large values wrap around int range, which is expected
        // for hashing.
        int hashCode = this.id * 31;
        Project project = this.project;
        int i = 0;
        int hashCode2 = (hashCode + (project != null ? project.hashCode() : 0)) * 31;
        Client client = this.client;
        int hashCode3 = (hashCode2 + (client != null ? client.hashCode() : 0)) * 31;
        Instant createdAt = this.createdAt;
        int hashCode4 = (hashCode3 + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        Instant orderedAt = this.orderedAt;
        int hashCode5 = (hashCode4 + (orderedAt != null ? orderedAt.hashCode() : 0)) * 31;
        Route2 route = this.route;
        int hashCode6 = (hashCode5 + (route != null ? route.hashCode() : 0)) * 31;
        Payment payment = this.payment;
        int hashCode7 = (hashCode6 + (payment != null ? payment.hashCode() : 0)) * 31;
        Set<Attribute> set = this.attributes;
        int hashCode8 = (hashCode7 + (set != null ? set.hashCode() : 0)) * 31;
        String str = this.comment;
        int hashCode9 = (hashCode8 + (str != null ? str.hashCode() : 0)) * 31;
        int i2 = (hashCode9 + (this.preorder ? 1 : 0)) * 31;
        int i3 = (i2 + (this.biddingEnabled ? 1 : 0)) * 31;
        int i4 = (i3 + (this.online ? 1 : 0)) * 31;
        Driver driver = this.driver;
        int hashCode10 = (i4 + (driver != null ? driver.hashCode() : 0)) * 31;
        int i5 = (hashCode10 + (this.rated ? 1 : 0)) * 31;
        Instant completedAt = this.completedAt;
        if (completedAt != null) {
            i = completedAt.hashCode();
        }
        return i5 + i;
    }

    /**
     * Mirrors writeToParcel field by field. The nested Parcelable values are rebuilt through their
     * own CREATOR objects, and the instants come back through Java serialization.
     */
    public static final class CompletedOrderStateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            int id = parcel.readInt();
            Project project = (Project) Project.CREATOR.createFromParcel(parcel);
            Client client = (Client) Client.CREATOR.createFromParcel(parcel);
            Instant createdAt = (Instant) parcel.readSerializable();
            Instant orderedAt = (Instant) parcel.readSerializable();
            Route2 route = (Route2) Route2.CREATOR.createFromParcel(parcel);
            Payment payment = (Payment) Payment.CREATOR.createFromParcel(parcel);
            // Trace: with count 2, the loop reads three strings. The first two are added as
            // attributes while count drops to 0, and the third becomes the comment. With count 0,
            // the first string read is already the comment.
            int count = parcel.readInt();
            LinkedHashSet<Attribute> attributes = new LinkedHashSet<>(count);
            String s;
            // the string read after the last attribute name is the comment
            while (true) {
                s = parcel.readString();
                if (count == 0) {
                    break;
                }
                // Enum.valueOf throws IllegalArgumentException if a name has no matching Attribute
                // constant.
                attributes.add(Enum.valueOf(Attribute.class, s));
                count--;
            }
            boolean preorder = parcel.readInt() != 0;
            boolean biddingEnabled = parcel.readInt() != 0;
            boolean online = parcel.readInt() != 0;
            Driver driver = (Driver) Driver.CREATOR.createFromParcel(parcel);
            boolean rated = parcel.readInt() != 0;
            Instant completedAt = (Instant) parcel.readSerializable();
            return new CompletedOrderState(id, project, client, createdAt, orderedAt, route, payment, attributes, s, preorder, biddingEnabled, online, driver, rated, completedAt);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new CompletedOrderState[size];
        }
    }
}
