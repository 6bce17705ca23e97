package unnamed;

import android.os.Parcelable;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An order as the driver and client screens see it, whatever state it is in; AcceptedOrder and
 * CompletedOrderState are its kinds and give every field.
 */
public abstract class BaseOrder implements Parcelable {
    public BaseOrder(DefaultConstructorMarker marker) {
    }

    public abstract int getId();

    public abstract Project getProject();

    public abstract Client getClient();

    public abstract Object getCreatedAt();

    public abstract Object getOrderedAt();

    public abstract Route2 getRoute();

    public abstract Payment getPayment();

    public abstract Set<Attribute> getAttributes();

    public abstract String getComment();

    public abstract boolean isPreorder();

    public abstract boolean isBiddingEnabled();

    public abstract boolean isOnline();
}
