/*
 * Holds one order value that parcels and compares by every field. The constructor stores the base
 * order fields behind BaseOrder's getters and keeps the raw state code and the driver, which have
 * no getters here, as public fields. equals, hashCode and toString cover all fourteen fields in
 * the same order. writeToParcel and CREATOR must agree field for field, since a Parcel carries no
 * names, only the sequence of values.
 */
package unnamed;

import org.threeten.bp.Instant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An order in a state that no other kind describes (parseOrder's fallback for a state code outside
 * searching, accepted and completed, such as a cancelled order): the base order fields, the raw
 * state code and the driver, if the document names one.
 */
public final class EmptyOrder extends BaseOrder {
    public final int id;
    public final Project project;
    public final Client client;
    public final Instant createdAt;
    public final Instant orderedAt;
    public final Route2 route;
    public final Payment payment;
    public final Set<Attribute> attributes;
    public final String comment;
    public final boolean isPreorder;
    public final boolean isBiddingEnabled;
    public final boolean isOnline;
    /**
     * The unmapped server state code, kept as received; it takes part in equals and hashCode, so
     * two copies of an order in different states differ.
     */
    public final int state;
    /**
     * Null when no driver is assigned; writeToParcel marks that case with a 0 flag.
     */
    public final Driver driver;

    public EmptyOrder(int id, Project project, Client client, Instant createdAt, Instant orderedAt, Route2 route, Payment payment, Set<? extends Attribute> attributes, String comment, boolean isPreorder, boolean isBiddingEnabled, boolean isOnline, int state, Driver driver) {
        super(null);
        this.id = id;
        this.project = project;
        this.client = client;
        this.createdAt = createdAt;
        this.orderedAt = orderedAt;
        this.route = route;
        this.payment = payment;
        // Copies the given set into a LinkedHashSet, so iteration, and thus the parcel order,
        // follows the caller's order, and later edits to the caller's set do not reach this order;
        // a null set throws here.
        this.attributes = new LinkedHashSet<>(attributes);
        this.comment = comment;
        this.isPreorder = isPreorder;
        this.isBiddingEnabled = isBiddingEnabled;
        this.isOnline = isOnline;
        this.state = state;
        this.driver = driver;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Project getProject() {
        return project;
    }

    @Override
    public Client getClient() {
        return client;
    }

    @Override
    public Instant getCreatedAt() {
        return createdAt;
    }

    @Override
    public Instant getOrderedAt() {
        return orderedAt;
    }

    @Override
    public Route2 getRoute() {
        return route;
    }

    @Override
    public Payment getPayment() {
        return payment;
    }

    @Override
    public Set<Attribute> getAttributes() {
        return attributes;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public boolean isPreorder() {
        return isPreorder;
    }

    @Override
    public boolean isBiddingEnabled() {
        return isBiddingEnabled;
    }

    @Override
    public boolean isOnline() {
        return isOnline;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyOrder)) {
            return false;
        }
        EmptyOrder other = (EmptyOrder) obj;
        // Compares id, the booleans and state by value and the rest with a null-aware check, so
        // fields left null on both sides still match.
        return id == other.id
                && Equality.areEqual(project, other.project)
                && Equality.areEqual(client, other.client)
                && Equality.areEqual(createdAt, other.createdAt)
                && Equality.areEqual(orderedAt, other.orderedAt)
                && Equality.areEqual(route, other.route)
                && Equality.areEqual(payment, other.payment)
                && Equality.areEqual(attributes, other.attributes)
                && Equality.areEqual(comment, other.comment)
                && isPreorder == other.isPreorder
                && isBiddingEnabled == other.isBiddingEnabled
                && isOnline == other.isOnline
                && state == other.state
                && Equality.areEqual(driver, other.driver);
    }

    @Override
    public int hashCode() {
        // Folds each field in equals' order as hash*31 + fieldHash, with null counting as 0 and
        // true as 1; Integer.hashCode(id) is id itself, so an order with id 7 starts at 7 and the
        // next step gives 7*31 plus the project's hash.
        int hashCode = Integer.hashCode(id);
        hashCode = hashCode * 31 + (project != null ? project.hashCode() : 0);
        hashCode = hashCode * 31 + (client != null ? client.hashCode() : 0);
        hashCode = hashCode * 31 + (createdAt != null ? createdAt.hashCode() : 0);
        hashCode = hashCode * 31 + (orderedAt != null ? orderedAt.hashCode() : 0);
        hashCode = hashCode * 31 + (route != null ? route.hashCode() : 0);
        hashCode = hashCode * 31 + (payment != null ? payment.hashCode() : 0);
        hashCode = hashCode * 31 + attributes.hashCode();
        hashCode = hashCode * 31 + (comment != null ? comment.hashCode() : 0);
        hashCode = hashCode * 31 + (isPreorder ? 1 : 0);
        hashCode = hashCode * 31 + (isBiddingEnabled ? 1 : 0);
        hashCode = hashCode * 31 + (isOnline ? 1 : 0);
        hashCode = hashCode * 31 + state;
        return hashCode * 31 + (driver != null ? driver.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EmptyOrder(id=" + id + ", project=" + project + ", client=" + client + ", createdAt=" + createdAt + ", orderedAt=" + orderedAt + ", route=" + route + ", payment=" + payment + ", attributes=" + attributes + ", comment=" + comment + ", isPreorder=" + isPreorder + ", isBiddingEnabled=" + isBiddingEnabled + ", isOnline=" + isOnline + ", state=" + state + ", driver=" + driver + ")";
    }

    public static final Parcelable.Creator<EmptyOrder> CREATOR = new Parcelable.Creator<EmptyOrder>() {
        @Override
        public EmptyOrder createFromParcel(Parcel in) {
            int id = in.readInt();
            // Project, client, route and payment are read without a presence flag, so they must be
            // non-null when written, or writeToParcel throws.
            Project project = (Project) Project.CREATOR.createFromParcel(in);
            Client client = (Client) Client.CREATOR.createFromParcel(in);
            // Instants travel as Serializable, matching writeSerializable on the writing side.
            Instant createdAt = (Instant) in.readSerializable();
            Instant orderedAt = (Instant) in.readSerializable();
            Route2 route = (Route2) Route2.CREATOR.createFromParcel(in);
            Payment payment = (Payment) Payment.CREATOR.createFromParcel(in);
            int size = in.readInt();
            // Presizes the set with the written count and re-adds the names in written order;
            // Attribute.valueOf throws IllegalArgumentException on a name it does not know.
            LinkedHashSet<Attribute> attributes = new LinkedHashSet<>(size);
            for (int i = 0; i < size; i++) {
                attributes.add(Attribute.valueOf(in.readString()));
            }
            String comment = in.readString();
            // Any nonzero int reads as true, matching the 1/0 the writer emits.
            boolean preorder = in.readInt() != 0;
            boolean bidding = in.readInt() != 0;
            boolean online = in.readInt() != 0;
            int state = in.readInt();
            // Reads the driver only after a nonzero flag, so an order without a driver round-trips
            // as null.
            Driver driver = in.readInt() != 0 ? (Driver) Driver.CREATOR.createFromParcel(in) : null;
            return new EmptyOrder(id, project, client, createdAt, orderedAt, route, payment, attributes, comment, preorder, bidding, online, state, driver);
        }

        @Override
        public EmptyOrder[] newArray(int size) {
            return new EmptyOrder[size];
        }
    };

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** The layout the creator reads: attributes by name, booleans as 1/0, the driver after a 1/0 flag. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must stay in the same position as its read in CREATOR; adding a field means
        // adding it at the same spot in both.
        dest.writeInt(id);
        project.writeToParcel(dest, 0);
        client.writeToParcel(dest, 0);
        dest.writeSerializable(createdAt);
        dest.writeSerializable(orderedAt);
        route.writeToParcel(dest, 0);
        payment.writeToParcel(dest, 0);
        // The size goes first, so the reader knows how many names follow.
        dest.writeInt(attributes.size());
        for (Attribute attribute : attributes) {
            dest.writeString(attribute.name());
        }
        // writeString accepts a null comment, and readString gives null back.
        dest.writeString(comment);
        dest.writeInt(isPreorder ? 1 : 0);
        dest.writeInt(isBiddingEnabled ? 1 : 0);
        dest.writeInt(isOnline ? 1 : 0);
        dest.writeInt(state);
        if (driver == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            driver.writeToParcel(dest, 0);
        }
    }
}
