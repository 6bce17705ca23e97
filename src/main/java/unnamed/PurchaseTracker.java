package unnamed;

/**
 * The Facebook SDK copies' in-app purchase state: BillingServiceConnection keeps here the billing
 * service's interface that it got from the bound service's binder (null while none is bound or the
 * device has no billing service).
 */
public final class PurchaseTracker {
    public static volatile Object billingService;

    private PurchaseTracker() {
    }
}
