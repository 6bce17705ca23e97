/*
 * A shared function that returns the mode field of a UserProfile; any other argument type causes a
 * ClassCastException.
 */
package unnamed;

public final class ItemPayloadGetter extends LambdaBase implements Function1<UserProfile, UserProfile.UserRole> {

    public static final ItemPayloadGetter INSTANCE = new ItemPayloadGetter();

    @Override
    public Object invoke(Object argument) {
        return ((UserProfile) argument).mode;
    }

    public ItemPayloadGetter() {
        super(1);
    }
}
