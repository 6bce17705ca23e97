package unnamed;

import java.util.Objects;

/**
 * Whether two profiles in a row are equal, so the launch view model takes a profile only when it
 * changed. INSTANCE holds no state and is shared.
 */
public final class ProfileEquality extends Lambda implements Function2<UserProfile, UserProfile, Boolean> {
    public static final ProfileEquality INSTANCE = new ProfileEquality();

    public ProfileEquality() {
        super(2);
    }

    @Override
    public Object invoke(Object previous, Object next) {
        return Objects.equals(previous, next);
    }
}
