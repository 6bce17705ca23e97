/*
 * Function that turns an Integer into a RemoveAddress action through that class's int constructor;
 * a single shared INSTANCE is provided.
 */
package unnamed;

public final class IntValueFactory extends FunctionReference implements Function1<Integer, AddressFeature.Action.RemoveAddress> {
    public static final IntValueFactory INSTANCE = new IntValueFactory();

    public IntValueFactory() {
        super(1, AddressFeature.Action.RemoveAddress.class, "<init>", "<init>(I)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxing throws NullPointerException for a null argument, and an argument that is not an
        // Integer throws ClassCastException.
        return new AddressFeature.Action.RemoveAddress(((Integer) p1).intValue());
    }
}
