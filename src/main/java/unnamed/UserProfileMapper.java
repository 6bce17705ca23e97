package unnamed;

/** Whether the user may withdraw money: only a driver has a balance to withdraw. */
public final class UserProfileMapper extends Lambda implements Function1<UserProfile, Boolean> {
    public static final UserProfileMapper INSTANCE = new UserProfileMapper();

    public UserProfileMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object profile) {
        return ((UserProfile) profile).driverProfile != null;
    }
}
