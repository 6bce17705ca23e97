/*
 * Holds one searching order as an immutable value defined by its fifteen constructor arguments.
 * equals, hashCode, toString, copy and the Parcel form all walk exactly those fields in the same
 * order. sortKey and timeLeft are filled from createdAt and isBiddingEnabled inside the
 * constructor, so every path that builds an instance, copy and the parcel creator included,
 * produces them again without storing them. writeToParcel and CREATOR must stay in lockstep,
 * because the parcel carries no field names and the creator reads by position.
 */
package unnamed;

import org.threeten.bp.Instant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An order that is still searching for a driver (states 100-102): what the driver's free-order
 * feed, the distribution and the client's search screen show. Besides the base order fields it
 * says whether it came from the server's answer rather than the watched documents, where the
 * driver's feed shows it (visibility: the current orders, the pre-orders, or not at all) and
 * whether the client is to be offered to raise the price.
 */
public final class SearchOrderState extends BaseOrder {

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
    public final boolean fromServer;
    public final Visibility visibility;
    public final boolean showPriceDialog;

    /**
     * The keys the feed's TIME and WITH_BIDDING sorts read (OrderComparator, SortKeyComparator):
     * the creation time (later first when sorted descending) and whether the order takes bids
     * (bidding orders first).
     */
    public final Instant sortKey;
    /**
     * Always equal to isBiddingEnabled, boxed. Being derived, it is left out of equals, hashCode,
     * toString and the parcel.
     */
    public final Boolean timeLeft;

    /** Where the driver's feed lists the order. */
    public enum Visibility {
        CURRENT,
        PREORDER,
        HIDDEN
    }

    public SearchOrderState(int id, Project project, Client client, Instant createdAt, Instant orderedAt, Route2 route, Payment payment, Set<? extends Attribute> attributes, String comment, boolean isPreorder, boolean isBiddingEnabled, boolean isOnline, boolean fromServer, Visibility visibility, boolean showPriceDialog) {
        // Passes null to BaseOrder, and the getters below answer from this class's own fields.
        super(null);
        this.id = id;
        this.project = project;
        this.client = client;
        this.createdAt = createdAt;
        this.orderedAt = orderedAt;
        this.route = route;
        this.payment = payment;
        // The set is stored as given, cast and not copied, so changes the caller later makes to it
        // show through getAttributes() and the parcel.
        this.attributes = (Set<Attribute>) attributes;
        this.comment = comment;
        this.isPreorder = isPreorder;
        this.isBiddingEnabled = isBiddingEnabled;
        this.isOnline = isOnline;
        this.fromServer = fromServer;
        this.visibility = visibility;
        this.showPriceDialog = showPriceDialog;
        // Both sort keys are recomputed here, so a copy that replaces createdAt or
        // isBiddingEnabled gets matching keys.
        this.sortKey = createdAt;
        this.timeLeft = isBiddingEnabled;
    }

    /**
     * Each set bit of mask keeps the order's own value, in parameter order: 1 id, 2 project,
     * 4 client, 8 createdAt, 16 orderedAt, 32 route, 64 payment, 128 attributes, 256 comment,
     * 512 isPreorder, 1024 isBiddingEnabled, 2048 isOnline, 4096 fromServer, 8192 visibility,
     * 16384 showPriceDialog (32703 replaces only the payment).
     */
    public static SearchOrderState copy(SearchOrderState order, int id, Project project, Client client, Instant createdAt, Instant orderedAt, Route2 route, Payment payment, Set<? extends Attribute> attributes, String comment, boolean isPreorder, boolean isBiddingEnabled, boolean isOnline, boolean fromServer, Visibility visibility, boolean showPriceDialog, int mask) {
        // Callers pass placeholders for the fields whose bit is set. Mask 0 builds the order
        // purely from the arguments, and 16383 takes every field from the order except
        // showPriceDialog.
        return new SearchOrderState(
                (mask & 1) != 0 ? order.id : id,
                (mask & 2) != 0 ? order.project : project,
                (mask & 4) != 0 ? order.client : client,
                (mask & 8) != 0 ? order.createdAt : createdAt,
                (mask & 16) != 0 ? order.orderedAt : orderedAt,
                (mask & 32) != 0 ? order.route : route,
                (mask & 64) != 0 ? order.payment : payment,
                (mask & 128) != 0 ? order.attributes : attributes,
                (mask & 256) != 0 ? order.comment : comment,
                (mask & 512) != 0 ? order.isPreorder : isPreorder,
                (mask & 1024) != 0 ? order.isBiddingEnabled : isBiddingEnabled,
                (mask & 2048) != 0 ? order.isOnline : isOnline,
                (mask & 4096) != 0 ? order.fromServer : fromServer,
                (mask & 8192) != 0 ? order.visibility : visibility,
                (mask & 16384) != 0 ? order.showPriceDialog : showPriceDialog);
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

    /**
     * Returns the stored set itself, not a copy.
     */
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
        if (!(obj instanceof SearchOrderState)) {
            return false;
        }
        SearchOrderState other = (SearchOrderState) obj;
        // Compares the fifteen constructor fields, which is enough because sortKey and timeLeft
        // follow from createdAt and isBiddingEnabled. The class is final, so the instanceof test
        // keeps equals symmetric.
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
                && fromServer == other.fromServer
                && visibility == other.visibility
                && showPriceDialog == other.showPriceDialog;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in the same order, with multiplier 31. Null counts as 0
        // and booleans as 1 or 0. Example: id 5 with a null project gives 5*31+0 = 155 before the
        // client is added. Overflow wraps silently.
        int hashCode = Integer.hashCode(id);
        hashCode = hashCode * 31 + (project != null ? project.hashCode() : 0);
        hashCode = hashCode * 31 + (client != null ? client.hashCode() : 0);
        hashCode = hashCode * 31 + (createdAt != null ? createdAt.hashCode() : 0);
        hashCode = hashCode * 31 + (orderedAt != null ? orderedAt.hashCode() : 0);
        hashCode = hashCode * 31 + (route != null ? route.hashCode() : 0);
        hashCode = hashCode * 31 + (payment != null ? payment.hashCode() : 0);
        hashCode = hashCode * 31 + (attributes != null ? attributes.hashCode() : 0);
        hashCode = hashCode * 31 + (comment != null ? comment.hashCode() : 0);
        hashCode = hashCode * 31 + (isPreorder ? 1 : 0);
        hashCode = hashCode * 31 + (isBiddingEnabled ? 1 : 0);
        hashCode = hashCode * 31 + (isOnline ? 1 : 0);
        hashCode = hashCode * 31 + (fromServer ? 1 : 0);
        hashCode = hashCode * 31 + (visibility != null ? visibility.hashCode() : 0);
        return hashCode * 31 + (showPriceDialog ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the same fifteen fields as equals, and not the derived keys.
        return "SearchOrderState(id=" + id + ", project=" + project + ", client=" + client + ", createdAt=" + createdAt + ", orderedAt=" + orderedAt + ", route=" + route + ", payment=" + payment + ", attributes=" + attributes + ", comment=" + comment + ", isPreorder=" + isPreorder + ", isBiddingEnabled=" + isBiddingEnabled + ", isOnline=" + isOnline + ", fromServer=" + fromServer + ", visibility=" + visibility + ", showPriceDialog=" + showPriceDialog + ")";
    }

    public static final Parcelable.Creator<SearchOrderState> CREATOR = new Parcelable.Creator<SearchOrderState>() {
        @Override
        public SearchOrderState createFromParcel(Parcel in) {
            // Reads each field in exactly the order writeToParcel writes it; any change to one
            // side must be mirrored in the other.
            int id = in.readInt();
            // Nested objects are read inline with their own creators because the writer writes
            // them inline, with no class name or null marker.
            Project project = (Project) Project.CREATOR.createFromParcel(in);
            Client client = (Client) Client.CREATOR.createFromParcel(in);
            // readSerializable gives back null when null was written, so the Instant fields may
            // round-trip as null.
            Instant createdAt = (Instant) in.readSerializable();
            Instant orderedAt = (Instant) in.readSerializable();
            Route2 route = (Route2) Route2.CREATOR.createFromParcel(in);
            Payment payment = (Payment) Payment.CREATOR.createFromParcel(in);
            // The count comes first so the loop knows how many names follow. LinkedHashSet keeps
            // the order in which the writer iterated the set.
            int size = in.readInt();
            LinkedHashSet<Attribute> attributes = new LinkedHashSet<>(size);
            for (int i = 0; i < size; i++) {
                attributes.add(Attribute.valueOf(in.readString()));
            }
            String comment = in.readString();
            // Any nonzero int reads as true, matching the 1 or 0 the writer stores.
            boolean preorder = in.readInt() != 0;
            boolean bidding = in.readInt() != 0;
            boolean online = in.readInt() != 0;
            boolean fromServer = in.readInt() != 0;
            // valueOf throws IllegalArgumentException for a name that is not a Visibility
            // constant.
            Visibility visibility = Visibility.valueOf(in.readString());
            boolean showPriceDialog = in.readInt() != 0;
            return new SearchOrderState(id, project, client, createdAt, orderedAt, route, payment, attributes, comment, preorder, bidding, online, fromServer, visibility, showPriceDialog);
        }

        @Override
        public SearchOrderState[] newArray(int size) {
            return new SearchOrderState[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /** The layout the creator reads: attributes by name, the visibility by name, booleans as 1/0. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Written inline rather than through writeParcelable, so project, client, route and
        // payment must be non-null or this throws NullPointerException.
        project.writeToParcel(dest, 0);
        client.writeToParcel(dest, 0);
        dest.writeSerializable(createdAt);
        dest.writeSerializable(orderedAt);
        route.writeToParcel(dest, 0);
        payment.writeToParcel(dest, 0);
        Collection<Attribute> attributes = this.attributes;
        // The size is written before the names so the creator can size its set and stop reading
        // after the last attribute.
        dest.writeInt(attributes.size());
        Iterator<Attribute> it = attributes.iterator();
        while (it.hasNext()) {
            dest.writeString(it.next().name());
        }
        // writeString accepts null, and readString returns it as null.
        dest.writeString(comment);
        dest.writeInt(isPreorder ? 1 : 0);
        dest.writeInt(isBiddingEnabled ? 1 : 0);
        dest.writeInt(isOnline ? 1 : 0);
        dest.writeInt(fromServer ? 1 : 0);
        // visibility must be non-null, because name() is called on it directly.
        dest.writeString(visibility.name());
        dest.writeInt(showPriceDialog ? 1 : 0);
    }
}
