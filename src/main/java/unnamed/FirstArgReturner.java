/*
 * Two-argument function that returns its DriverOffer argument unchanged and ignores the Long; one
 * stateless instance is shared.
 */
package unnamed;

public final class FirstArgReturner extends LambdaBase implements TwoArgFunction<DriverOffer, Long, DriverOffer> {
    public static final FirstArgReturner instance = new FirstArgReturner();

    public FirstArgReturner() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return (DriverOffer) first;
    }
}
