package unnamed;

/**
 * The language screen as LanguageViewModel binds it: the picked languages, the close clicks and
 * the drawn states.
 */
public interface LanguageView extends StateView<LanguageViewModel.State> {
    SubscribableSource<Language> languageSelections();

    SubscribableSource<UnitValue> closeClicks();
}
