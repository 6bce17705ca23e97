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

    /** The order's settings as its timers read them (TimerStateMapper): its project's. */
    public OrderConfig getOrderConfig() {
        Project project = getProject();
        ProjectSettings settings = project == null ? null : project.settings;
        Duration cancelWaiting = settings == null ? null : settings.driverCancelWaiting;
        return new OrderConfig(new OrderConfig.Timing(cancelWaiting == null ? Duration.ZERO : cancelWaiting));
    }

    public static final class OrderConfig {
        public final Timing timing;

        public OrderConfig(Timing timing) {
            this.timing = timing;
        }

        public static final class Timing {
            /**
             * The waiting that the client is given from the order's not_come time before the
             * driver may report that they did not come: the project's waiting_cancel.
             */
            public final Duration paidClientTime;

            public Timing(Duration paidClientTime) {
                this.paidClientTime = paidClientTime;
            }
        }
    }
}
