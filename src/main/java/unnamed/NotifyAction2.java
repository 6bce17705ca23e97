/*
 * Zero-argument callback that pushes a UnitValue into the owning BoosterPackagesFragment's
 * messageEvents stream and returns that UnitValue. Index 0 and index 1 behave identically; any
 * other index throws NullPointerException, since throwing null does that in Java.
 */
package unnamed;

public final class NotifyAction2 extends Lambda implements Function0<UnitValue> {
    public final int index;

    public final Object owner;

    @Override
    public final UnitValue invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (index) {
            case 0:
                ((BoosterPackagesFragment)owner).messageEvents.onNext(unitValue);
                break;

            case 1:
                ((BoosterPackagesFragment)owner).messageEvents.onNext(unitValue);
                break;

            default:
                throw null;
        }
        return unitValue;
    }

    public NotifyAction2(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
