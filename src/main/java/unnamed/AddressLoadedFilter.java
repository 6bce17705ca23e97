/*
 * A predicate on actions that is true only for AddressLoaded instances; a null action gives false,
 * because instanceof fails on null.
 */
package unnamed;

/**
 * Lets only AddressMapStore's AddressLoaded actions through.
 */
public final class AddressLoadedFilter extends Lambda implements Function1<Object, Boolean> {
    public static final AddressLoadedFilter INSTANCE = new AddressLoadedFilter();

    public AddressLoadedFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return action instanceof AddressMapStore.MapAction.AddressLoaded;
    }
}
