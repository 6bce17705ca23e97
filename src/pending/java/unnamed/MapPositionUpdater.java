package unnamed;

public final class MapPositionUpdater extends Lambda implements Function1<UnitValue, UnitValue> {
    public final PriceEstimateStore owner;
    public final MapScreen map;

    public MapPositionUpdater(PriceEstimateStore owner, MapScreen map) {
        super(1);
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is ignored; the owner's discount policy is read anew on every call.
        DiscountPolicy discountPolicy = this.owner.discountPolicy;
        this.map.showDiscount(discountPolicy.percents, discountPolicy.count);
        return UnitValue.INSTANCE;
    }
}
