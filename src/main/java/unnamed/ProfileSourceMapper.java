package unnamed;

/**
 * Selects the view's event stream (the mode button's clicks). Each of its emissions switches the
 * mode.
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
