/*
 * Maps a String to a new FromAddressEntranceChanged event built from it; one shared instance is
 * exposed, since the function holds no state.
 */
package unnamed;

public final class DeviceIdMapper extends FunctionReferenceBase implements OneArgFunction<String, DeliveryFormViewModel.Event.FromAddressEntranceChanged> {

    public static final DeviceIdMapper instance = new DeviceIdMapper();

    public DeviceIdMapper() {
        // Describes a constructor reference that takes one String and returns FromAddressEntranceChanged.
        super(1, DeliveryFormViewModel.Event.FromAddressEntranceChanged.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        // The argument is cast to String, so any other type throws ClassCastException.
        return new DeliveryFormViewModel.Event.FromAddressEntranceChanged((String) object);
    }
}
