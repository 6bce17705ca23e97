/*
 * Shared function reference to the LanguageChanged constructor, so a stream of Language values can
 * be mapped straight into ProxySettingsStore actions; invoke just wraps the given language.
 */
package unnamed;

public final class LanguageMapper extends FunctionReference implements Function1<Language, ProxySettingsStore.Action.LanguageChanged> {
    public static final LanguageMapper INSTANCE = new LanguageMapper();

    public ProxySettingsStore.Action.LanguageChanged invoke(Language language) {
        return new ProxySettingsStore.Action.LanguageChanged(language);
    }

    public LanguageMapper() {
        super(1, ProxySettingsStore.Action.LanguageChanged.class, "<init>", "<init>(Lru/syrelio/data/profile/Language;)V", 0);
    }
}
