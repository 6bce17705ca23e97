/*
 * Single-argument action whose index selects what it does to a PaymentScreen owner: 0 exits
 * through its relay, and 1 navigates to a phone input fragment of type SBER.
 */
package unnamed;

public final class CacheClearAction extends LambdaBase implements Function1<UnitValue, UnitValue> {
    public final int index;
    public final Object owner;

    public CacheClearAction(int i, Object obj) {
        super(1);
        this.index = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((PaymentScreen) this.owner).relay.navigateTo(PhoneInputFragment.Factory.newInstance(PhoneInputType.SBER, null));
            return unitValue;
        }
        ((PaymentScreen) this.owner).relay.exit();
        return unitValue;
    }
}
