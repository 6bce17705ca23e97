/*
 * Maps a UserProfile to its driver profile's state, or to null when the profile has no driver
 * profile; INSTANCE is a shared instance.
 */
package unnamed;

public final class OptionalValueMapper extends Lambda implements Function1<UserProfile, DriverProfile.DriverStatus> {
    public static final OptionalValueMapper INSTANCE = new OptionalValueMapper();

    @Override
    public Object invoke(Object p1) {
        DriverProfile it = ((UserProfile) p1).driverProfile;
        return it != null ? it.state : null;
    }

    public OptionalValueMapper() {
        super(1);
    }
}
