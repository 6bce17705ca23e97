package unnamed;

/** The error carried by a SettingsViewModel.Action.DisableBiddingChangeError (EventTypeFilter2 lets only those through). */
public final class SecondEffectMapper extends Lambda implements Function1<SettingsViewModel.Action.DisableBiddingChangeError, Throwable> {
    public static final SecondEffectMapper INSTANCE = new SecondEffectMapper();

    public SecondEffectMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return ((SettingsViewModel.Action.DisableBiddingChangeError) action).error;
    }
}
