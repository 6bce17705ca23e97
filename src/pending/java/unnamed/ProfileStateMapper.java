package unnamed;

/**
 * Stateless, so the single INSTANCE is shared. It maps a profile to its country stream.
 */
public final class ProfileStateMapper extends Lambda implements Function1<Profile, SubscribableSource<? extends Country>> 
{
    public static final ProfileStateMapper INSTANCE = new ProfileStateMapper();

    public ProfileStateMapper() {
        super(1);
    }

    @Override
    public SubscribableSource<? extends Country> invoke(Profile profile)
    {
        return profile.observeCountry();
    }
}
