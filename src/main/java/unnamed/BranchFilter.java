/*
 * Shared stateless predicate that is true only for PurchasesFeature.Action.DeletePurchase
 * instances; null and every other value give false.
 */
package unnamed;

public final class BranchFilter extends LambdaBase implements Function1<Object, Boolean> {
    public static final BranchFilter INSTANCE = new BranchFilter();

    public BranchFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return it instanceof PurchasesFeature.Action.DeletePurchase;
    }
}
