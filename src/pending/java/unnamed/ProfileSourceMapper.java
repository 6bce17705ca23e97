package unnamed;

/**
 * Selects the view's event stream. Each of its emissions reloads the profile.
 */
public final class ProfileSourceMapper extends Lambda implements Function1<ProfileView, SubscribableSource<? extends UnitValue>> {
	public static final ProfileSourceMapper INSTANCE = new ProfileSourceMapper();

	@Override
	public SubscribableSource<? extends UnitValue> invoke(ProfileView receiver) {
		return receiver.viewEvents();
	}

	public ProfileSourceMapper() {
		super(1);
	}
}
