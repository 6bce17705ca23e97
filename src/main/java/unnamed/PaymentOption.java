/*
 * Pairs a PaymentMethod with flags telling whether it is selected and whether it is visible.
 */
package unnamed;

public final class PaymentOption {

    public final boolean selected;
    public final PaymentMethod option;
    public final boolean visible;

    public PaymentOption(boolean z, PaymentMethod paymentMethod, boolean z2) {
        this.selected = z;
        this.option = paymentMethod;
        this.visible = z2;
    }

    public final PaymentMethod getOption() {
        return this.option;
    }
}
