package unnamed;

/** The error carried by a SettingsViewModel.Action.DoNotCallChangeError (EventTypeFilter2 lets only those through). */
public final class FirstEffectMapper extends Lambda implements Function1<SettingsViewModel.Action.DoNotCallChangeError, Throwable> {
    public static final FirstEffectMapper INSTANCE = new FirstEffectMapper();

    public FirstEffectMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return ((SettingsViewModel.Action.DoNotCallChangeError) action).error;
    }
}
