package unnamed;

/**
 * The holder of the measurement flag that SettingsKeeper defines, built once on first get();
 * SettingsProvider reads it as instance.
 */
public final class SettingsFacade implements Supplier<SettingsKeeper> {
    public static final SettingsFacade instance = new SettingsFacade();

    public final Supplier<SettingsKeeper> provider =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new SettingsKeeper()));

    @Override
    public SettingsKeeper get() {
        return provider.get();
    }
}
