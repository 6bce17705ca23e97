package unnamed;

/**
 * Selects the view's event stream. Each of its emissions reloads the profile.
 */
public final class ProfileSourceMapper extends Lambda implements Function1<DrawerView, SubscribableSource<? extends UnitValue>> {
	public static final ProfileSourceMapper INSTANCE = new ProfileSourceMapper();

	@Override
	public Object invoke(Object receiver) {
		return ((DrawerView) receiver).viewEvents();
	}

	public ProfileSourceMapper() {
		super(1);
	}
}
