package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The theme picker's model, as LanguageViewModel is the language picker's: the themes with the
 * stored one selected; a picked theme other than the stored one is stored (THEME, its ordinal, as
 * AppSettings reads it) and the splash opens again to start the app in it; back closes the screen.
 */
public final class ThemeViewModel extends BaseViewModel<ThemeViewModel.State, Object, ThemeView> {
    public final AppSettings settings;
    public final EventChannel router;
    public final ReducerStore<State, Object> store;

    public ThemeViewModel(AppSettings settings, EventChannel router) {
        this.settings = settings;
        this.router = router;
        this.store = new ReducerStore<>(new State(Arrays.asList(Theme.values()), settings.getTheme()), new KeepState(), EmptySource.INSTANCE);
        final class ThemePicked extends Lambda implements Function1<Theme, UnitValue> {
            ThemePicked() {
                super(1);
            }

            @Override
            public Object invoke(Object picked) {
                Theme theme = (Theme) picked;
                if (theme != ThemeViewModel.this.settings.getTheme()) {
                    ThemeViewModel.this.settings.prefs.edit().putInt("THEME", theme.ordinal()).apply();
                    ThemeViewModel.this.settings.themeState.setValue(theme);
                    // The screens take it at once (the launch screen handles the night mode's
                    // change itself); the splash opens them again.
                    ThemeNightModeKt.applyTheme(theme);
                    ThemeViewModel.this.router.navigateTo(new SplashFragment());
                }
                return UnitValue.INSTANCE;
            }
        }
        final class BackClicked extends Lambda implements Function1<UnitValue, UnitValue> {
            BackClicked() {
                super(1);
            }

            @Override
            public Object invoke(Object click) {
                ThemeViewModel.this.router.navigateBack();
                return UnitValue.INSTANCE;
            }
        }
        disposables.add(Rx.subscribeBy(Rx.throttleFirst(addBinding(new ViewSource(0)), 500L), false, null, null, null, new ThemePicked(), 15));
        disposables.add(Rx.subscribeBy(Rx.throttleFirst(addBinding(new ViewSource(1)), 500L), false, null, null, null, new BackClicked(), 15));
    }

    @Override
    public ReducerStore<State, Object> getStore() {
        return store;
    }

    /** No action reaches the store: the state stays as built. */
    static final class KeepState extends Lambda implements Function2<State, Object, State> {
        KeepState() {
            super(2);
        }

        @Override
        public Object invoke(Object state, Object action) {
            return state;
        }
    }

    /** The view's stream that a binding takes: 0 the picked themes, 1 the back clicks. */
    static final class ViewSource extends Lambda implements Function1<ThemeView, SubscribableSource<?>> {
        final int kind;

        ViewSource(int kind) {
            super(1);
            this.kind = kind;
        }

        @Override
        public Object invoke(Object view) {
            return kind == 0 ? ((ThemeView) view).themeClicks() : ((ThemeView) view).toolbarEvents();
        }
    }

    public static final class State {
        public final List<Theme> themes;
        public final Theme selected;

        public State(List<Theme> themes, Theme selected) {
            this.themes = themes;
            this.selected = selected;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof State && themes.equals(((State) other).themes) && selected == ((State) other).selected;
        }

        @Override
        public int hashCode() {
            return themes.hashCode() * 31 + (selected == null ? 0 : selected.hashCode());
        }
    }
}
