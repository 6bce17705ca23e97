package unnamed;

import java.util.List;

/** Each update of the stored payment methods as the balance screen's PaymentMethodsLoaded action. */
public final class PaymentMethodsMapper extends Lambda implements Function1<List<PaymentMethod>, CardBalanceViewModel.Action> {
    public static final PaymentMethodsMapper INSTANCE = new PaymentMethodsMapper();

    public PaymentMethodsMapper() {
        super(1);
    }

    public CardBalanceViewModel.Action invoke(List<PaymentMethod> paymentMethods) {
        return new CardBalanceViewModel.Action.PaymentMethodsLoaded(paymentMethods);
    }
}
