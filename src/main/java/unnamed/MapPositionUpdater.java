/*
 * Ignores its argument and shows the owner's discount percents and count through showDiscountInfo.
 */
package unnamed;

public final class MapPositionUpdater extends Lambda implements Function1<UnitValue, UnitValue> {
    public final PriceEstimateStore owner;
    public final PriceIntents map;

    public MapPositionUpdater(PriceEstimateStore owner, PriceIntents map) {
        super(1);
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Object invoke(Object o) {
        // The discount policy is read on each call, so the values shown are the current ones.
        DiscountSettings discountPolicy = this.owner.discountPolicy;
        this.map.showDiscountInfo(discountPolicy.percents, discountPolicy.count);
        return UnitValue.INSTANCE;
    }
}
