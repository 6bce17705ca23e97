package unnamed;

/**
 * The language screen (LanguageFragment) under its own names: its rows' picks (getLanguages), the
 * toolbar's back clicks, the drawn state and the presenter's holder. LanguageView's and
 * OrderActions' names lead to them.
 */
public interface LanguageContract extends LanguageView, OrderActions {
    SubscribableSource getLanguages();

    SubscribableSource<UnitValue> createToolbarEvents();

    void onStateChanged(Object state);

    PresenterHolder<LanguagePresenter> getViewModelProvider();

    @Override
    default SubscribableSource<Language> languageSelections() {
        return getLanguages();
    }

    @Override
    default SubscribableSource<UnitValue> closeClicks() {
        return createToolbarEvents();
    }

    @Override
    default void render(LanguageViewModel.State state) {
        onStateChanged(state);
    }

    @Override
    default PresenterHolder<?> getPresenterProvider() {
        return getViewModelProvider();
    }
}
