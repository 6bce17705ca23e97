package unnamed;

import java.util.Objects;

/**
 * A payment method as the payment sheet lists it: the method, its mark (CHECK for the chosen one)
 * and whether it may be picked now (a booked order allows only some switches).
 */
public final class PaymentMethodItem implements PaymentInput {
    public enum Selection { CHECK, DELETE }

    public final PaymentMethod method;
    public final Selection selection;
    public final boolean enabled;

    public PaymentMethodItem(PaymentMethod method, Selection selection, boolean enabled) {
        this.method = method;
        this.selection = selection;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PaymentMethodItem)) return false;
        PaymentMethodItem other = (PaymentMethodItem) obj;
        return Objects.equals(method, other.method) && selection == other.selection && enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(method, selection, enabled);
    }

    @Override
    public String toString() {
        return "PaymentMethodItem(method=" + method + ", selection=" + selection + ", enabled=" + enabled + ")";
    }
}
