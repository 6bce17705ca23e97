/*
 * Holds an order's BaseOrder fields, exposed through overridden getters, plus a Driver, an
 * OrderState and three more instants that have no getter. All fields are final and set once by the
 * constructor, so an instance acts as a value whose equals and hashCode cover the same seventeen
 * fields. For Android parcelling, writeToParcel emits each field in a fixed order and
 * AcceptedOrderCreator reads them back in exactly that order. Adding, removing or reordering a
 * field therefore means changing both methods together.
 */
package unnamed;
import org.threeten.bp.Instant;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AcceptedOrder extends BaseOrder {

    public final int id;

    @Override
    public int getId() {
        return this.id;
    }

    public final Project project;

    @Override
    public Project getProject() {
        return this.project;
    }

    public final Client client;

    @Override
    public Client getClient() {
        return this.client;
    }

    public final Instant createdAt;

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    public final Instant orderedAt;

    @Override
    public Instant getOrderedAt() {
        return this.orderedAt;
    }

    public final Route2 route;

    @Override
    public Route2 getRoute() {
        return this.route;
    }

    public final Payment payment;

    @Override
    public Payment getPayment() {
        return this.payment;
    }

    public final Set<Attribute> attributes;

    @Override
    public Set<Attribute> getAttributes() {
        return this.attributes;
    }

    public final String comment;

    @Override
    public String getComment() {
        return this.comment;
    }

    public final boolean isPreorder;

    @Override
    public boolean isPreorder() {
        return this.isPreorder;
    }

    public final boolean isBiddingEnabled;

    @Override
    public boolean isBiddingEnabled() {
        return this.isBiddingEnabled;
    }

    public final boolean isOnline;

    @Override
    public boolean isOnline() {
        return this.isOnline;
    }

    /**
     * Fields from here on have no getter override; they are read directly but still take part in
     * equals, hashCode, toString and the parcel like the rest.
     */
    public final Driver driver;

    public final OrderState state;

    public final Instant startedAt;

    public final Instant waitingStartedAt;

    public final Instant clientNotComeAt;

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise only another AcceptedOrder can match,
        // and then every field must agree, primitives with == and objects through
        // Equality.areEqual.
        if (!(this == obj)) {
            if (obj instanceof AcceptedOrder) {
                AcceptedOrder acceptedOrder = (AcceptedOrder) obj;
                return this.id == acceptedOrder.id
                        && Equality.areEqual(this.project, acceptedOrder.project)
                        && Equality.areEqual(this.client, acceptedOrder.client)
                        && Equality.areEqual(this.createdAt, acceptedOrder.createdAt)
                        && Equality.areEqual(this.orderedAt, acceptedOrder.orderedAt)
                        && Equality.areEqual(this.route, acceptedOrder.route)
                        && Equality.areEqual(this.payment, acceptedOrder.payment)
                        && Equality.areEqual(this.attributes, acceptedOrder.attributes)
                        && Equality.areEqual(this.comment, acceptedOrder.comment)
                        && this.isPreorder == acceptedOrder.isPreorder
                        && this.isBiddingEnabled == acceptedOrder.isBiddingEnabled
                        && this.isOnline == acceptedOrder.isOnline
                        && Equality.areEqual(this.driver, acceptedOrder.driver)
                        && Equality.areEqual(this.state, acceptedOrder.state)
                        && Equality.areEqual(this.startedAt, acceptedOrder.startedAt)
                        && Equality.areEqual(this.waitingStartedAt, acceptedOrder.waitingStartedAt)
                        && Equality.areEqual(this.clientNotComeAt, acceptedOrder.clientNotComeAt);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {

        // Folds the fields in the same order as equals with the usual multiply-by-31 step,
        // counting a null as 0 and a boolean as 1 or 0. For id 5 with project and client null, the
        // value runs 5, then 155, then 4805. Later steps may overflow and wrap, which does no harm
        // to a hash.
        int hashCode = Integer.hashCode(this.id);
        hashCode = hashCode * 31 + (this.project != null ? this.project.hashCode() : 0);
        hashCode = hashCode * 31 + (this.client != null ? this.client.hashCode() : 0);
        hashCode = hashCode * 31 + (this.createdAt != null ? this.createdAt.hashCode() : 0);
        hashCode = hashCode * 31 + (this.orderedAt != null ? this.orderedAt.hashCode() : 0);
        hashCode = hashCode * 31 + (this.route != null ? this.route.hashCode() : 0);
        hashCode = hashCode * 31 + (this.payment != null ? this.payment.hashCode() : 0);
        hashCode = hashCode * 31 + (this.attributes != null ? this.attributes.hashCode() : 0);
        hashCode = hashCode * 31 + (this.comment != null ? this.comment.hashCode() : 0);
        hashCode = hashCode * 31 + (this.isPreorder ? 1 : 0);
        hashCode = hashCode * 31 + (this.isBiddingEnabled ? 1 : 0);
        hashCode = hashCode * 31 + (this.isOnline ? 1 : 0);
        hashCode = hashCode * 31 + (this.driver != null ? this.driver.hashCode() : 0);
        hashCode = hashCode * 31 + (this.state != null ? this.state.hashCode() : 0);
        hashCode = hashCode * 31 + (this.startedAt != null ? this.startedAt.hashCode() : 0);
        hashCode = hashCode * 31 + (this.waitingStartedAt != null ? this.waitingStartedAt.hashCode() : 0);
        hashCode = hashCode * 31 + (this.clientNotComeAt != null ? this.clientNotComeAt.hashCode() : 0);
        return hashCode;
    }

    /**
     * Constants travel through the parcel by name, so renaming one makes OrderState.valueOf throw
     * IllegalArgumentException when it reads a name written under the old spelling.
     */
    public enum OrderState {
        BOOKED,
        DRIVING,
        WAITING,
        TRANSPORTING,
        PAID_STOP,
        CLIENT_NOT_COME
    }

    /**
     * Every argument is stored as given, with no null checks. The attribute set is kept by
     * reference, so later changes the caller makes to it show up in this order.
     */
    public AcceptedOrder(int id, Project project, Client client, Instant createdAt, Instant orderedAt, Route2 route, Payment payment, Set<? extends Attribute> attributes, String comment, boolean isPreorder, boolean isBiddingEnabled, boolean isOnline, Driver driver, OrderState state, Instant startedAt, Instant waitingStartedAt, Instant clientNotComeAt) {
        super(null);
        this.id = id;
        this.project = project;
        this.client = client;
        this.createdAt = createdAt;
        this.orderedAt = orderedAt;
        this.route = route;
        this.payment = payment;
        this.attributes = (Set<Attribute>) attributes;
        this.comment = comment;
        this.isPreorder = isPreorder;
        this.isBiddingEnabled = isBiddingEnabled;
        this.isOnline = isOnline;
        this.driver = driver;
        this.state = state;
        this.startedAt = startedAt;
        this.waitingStartedAt = waitingStartedAt;
        this.clientNotComeAt = clientNotComeAt;
    }

    @Override
    public String toString() {
        return "AcceptedOrder(id=" + this.id + ", project=" + this.project + ", client=" + this.client + ", createdAt=" + this.createdAt + ", orderedAt=" + this.orderedAt + ", route=" + this.route + ", payment=" + this.payment + ", attributes=" + this.attributes + ", comment=" + this.comment + ", isPreorder=" + this.isPreorder + ", isBiddingEnabled=" + this.isBiddingEnabled + ", isOnline=" + this.isOnline + ", driver=" + this.driver + ", state=" + this.state + ", startedAt=" + this.startedAt + ", waitingStartedAt=" + this.waitingStartedAt + ", clientNotComeAt=" + this.clientNotComeAt + ")";
    }

    /**
     * Android finds this raw Creator through the field name CREATOR and uses it to rebuild
     * instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new AcceptedOrderCreator();

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order createFromParcel reads them; the flags argument goes unused
     * and nested parcelables get 0. Project, client, route, payment, attributes, driver and state
     * are dereferenced directly, so each must be non-null or a NullPointerException is thrown.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i;
        dest.writeInt(this.id);
        this.project.writeToParcel(dest, 0);
        this.client.writeToParcel(dest, 0);
        dest.writeSerializable(this.createdAt);
        dest.writeSerializable(this.orderedAt);
        this.route.writeToParcel(dest, 0);
        this.payment.writeToParcel(dest, 0);
        Collection<Attribute> attributes = this.attributes;
        // The count goes first so the reader knows how many names follow; each Attribute is then
        // written by its enum name, in the set's iteration order.
        dest.writeInt(attributes.size());
        Iterator it = attributes.iterator();
        while (it.hasNext()) {
            dest.writeString(((Attribute) it.next()).name());
        }
        dest.writeString(this.comment);
        // Booleans go out as ints, 1 for true and 0 for false; the reader counts any nonzero value
        // as true.
        dest.writeInt(this.isPreorder ? 1 : 0);
        dest.writeInt(this.isBiddingEnabled ? 1 : 0);
        if (this.isOnline) {
            i = 1;
        } else {
            i = 0;
        }
        dest.writeInt(i);
        this.driver.writeToParcel(dest, 0);
        // The state is written by constant name rather than ordinal, so reordering OrderState
        // constants does not change what a parcel means.
        dest.writeString(this.state.name());
        dest.writeSerializable(this.startedAt);
        dest.writeSerializable(this.waitingStartedAt);
        dest.writeSerializable(this.clientNotComeAt);
    }

    /**
     * Rebuilds an AcceptedOrder by reading the same sequence writeToParcel wrote. A mismatch in
     * order or type shifts every later read, giving wrong values or a ClassCastException or
     * valueOf failure.
     */
    public static final class AcceptedOrderCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            int id = in.readInt();
            Project project = ((Project) Project.CREATOR.createFromParcel(in));
            Client client = ((Client) Client.CREATOR.createFromParcel(in));
            Serializable rawCreatedAt = in.readSerializable();
            Instant createdAt = ((Instant) rawCreatedAt);
            Serializable rawOrderedAt = in.readSerializable();
            Instant orderedAt = ((Instant) rawOrderedAt);
            Route2 route = ((Route2) Route2.CREATOR.createFromParcel(in));
            Payment payment = ((Payment) Payment.CREATOR.createFromParcel(in));
            // The loop counts size down to zero, so a count of 0 yields an empty set. The
            // LinkedHashSet keeps the written order, and a repeated name would collapse into one
            // element.
            int size = in.readInt();
            LinkedHashSet linkedHashSet = new LinkedHashSet(size);
            while (size != 0) {
                String attributeName = in.readString();
                linkedHashSet.add(Attribute.valueOf(attributeName));
                size--;
            }
            LinkedHashSet<Attribute> attributes = linkedHashSet;
            String comment = in.readString();
            boolean preorder = in.readInt() != 0;
            boolean bidding = in.readInt() != 0;
            boolean online = in.readInt() != 0;
            Driver driver = ((Driver) Driver.CREATOR.createFromParcel(in));
            String stateName = in.readString();
            // valueOf throws IllegalArgumentException if the name matches no constant.
            OrderState state = OrderState.valueOf(stateName);
            Serializable rawStartedAt = in.readSerializable();
            Instant startedAt = ((Instant) rawStartedAt);
            Serializable rawWaitingStartedAt = in.readSerializable();
            Instant waitingStartedAt = ((Instant) rawWaitingStartedAt);
            Serializable rawClientNotComeAt = in.readSerializable();
            return new AcceptedOrder(id, project, client, createdAt, orderedAt, route, payment, attributes, comment, preorder, bidding, online, driver, state, startedAt, waitingStartedAt, ((Instant) rawClientNotComeAt));
        }

        /**
         * Returns an AcceptedOrder array of the given length with every slot null, as
         * Parcelable.Creator expects.
         */
        @Override
        public final Object[] newArray(int size) {
            return new AcceptedOrder[size];
        }
    }
}
