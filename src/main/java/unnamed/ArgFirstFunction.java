/*
 * Two-argument function that returns the order unchanged; the Long is only unboxed, so a null
 * distance throws NullPointerException.
 */
package unnamed;

public final class ArgFirstFunction extends Lambda implements Function2<DistancedFreeOrder, Long, DistancedFreeOrder> {
    public static final ArgFirstFunction INSTANCE;

    public ArgFirstFunction() {
        super(2);
    }

    public DistancedFreeOrder invoke(DistancedFreeOrder order, Long distance) {
        distance.longValue();
        return order;
    }

    static {
        ArgFirstFunction instance = new ArgFirstFunction();
        INSTANCE = instance;

    }
}
