/*
 * View model for the language picker. It keeps a State of the current language plus the set of all
 * languages, and binds the view's language selections and close clicks, each throttled to one
 * event per 500 ms. A new selection is saved to preferences and leads to the splash screen, while
 * a close click navigates back. StateReducer returns the state unchanged for every action.
 */
package unnamed;
import kotlin.Unit;
import java.util.Arrays;

import android.content.SharedPreferences;

import java.util.Set;

public final class LanguageViewModel extends BaseViewModel<LanguageViewModel.State, Object, LanguageView> {
    public final EventChannel eventChannel;
    public final AppSettings driverSource;
    public final ReducerStore store;

    public LanguageViewModel(EventChannel eventChannel, AppSettings driverSource) {
        this.eventChannel = eventChannel;
        this.driverSource = driverSource;
        // Initial state: the saved language and, because flag 2 is passed, every Language value as
        // the set.
        this.store = new ReducerStore<>(new State(driverSource.getLanguage2(), null, 2), StateReducer.INSTANCE, EmptySource.INSTANCE);
        // the mask 15 leaves the first four optional arguments at their defaults
        this.disposables.add(Rx.subscribeBy(Rx.throttleFirst(this.addBinding(SelectLanguageMapper.INSTANCE), 500L), false, null, null, null, new LanguageSelected(), 15));
        // Close clicks use the same throttle, so repeated taps within 500 ms navigate back once.
        this.disposables.add(Rx.subscribeBy(Rx.throttleFirst(this.addBinding(CloseMapper.INSTANCE), 500L), false, null, null, null, new CloseClicked(), 15));
    }

    @Override // unnamed.ViewModel
    public ReducerStore getStore() {
        return this.store;
    }

    private final class LanguageSelected extends LambdaBase implements Function1<Language, Unit> {
        LanguageSelected() {
            super(1);
        }

        @Override // unnamed.Function1
        public Object invoke(Object object) {
            Language language = (Language) object;
            // Choosing the language already in the state does nothing, so no navigation happens.
            if (LanguageViewModel.this.getState().selected != language) {
                AppSettings source = LanguageViewModel.this.driverSource;
                // The preference write is skipped when settings already hold this language, but
                // navigation below still runs.
                if (language != source.languageState.getValue()) {
                    SharedPreferences.Editor editor = source.prefs.edit();
                    // The enum ordinal is stored, so reordering the Language constants would map
                    // saved values to different languages.
                    editor.putInt("LANGUAGE", language.ordinal());
                    // apply writes the preference asynchronously. languageState is updated in
                    // memory right after.
                    editor.apply();
                    source.languageState.setValue(language);
                }

                LanguageViewModel.this.eventChannel.navigateTo(new SplashFragment());
            }

            return Unit.INSTANCE;
        }
    }

    private final class CloseClicked extends LambdaBase implements Function1<Unit, Unit> {
        CloseClicked() {
            super(1);
        }

        @Override // unnamed.Function1
        public Object invoke(Object object) {
            UnitValue unit = (UnitValue) object;
            LanguageViewModel.this.eventChannel.navigateBack();
            return Unit.INSTANCE;
        }
    }

    /**
     * Snapshot held by the store. equals and hashCode compare both fields, so states with the same
     * language and set are equal.
     */
    public static final class State {
        public final Language selected;
        public final Set<Language> languages;

        public State(Language language, Set set, int n) {
            // bit 2 requests the default set of all languages
            n &= 2;
            Set languageSet = null;
            // Example: n = 2 or 3 keeps bit 2 and builds the set. n = 0 or 1 leaves languages
            // null.
            if (n != 0) {
                languageSet = CollectionUtils.toSet(Arrays.asList(Language.values()));
            }

            this.selected = language;
            this.languages = languageSet;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof State) {
                    State other = (State) obj;
                    if (Equality.areEqual(this.selected, other.selected) && Equality.areEqual(this.languages, other.languages)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Language currentLanguage = this.selected;
            int languagesHash = 0;
            int selectedHash;
            if (currentLanguage != null) {
                selectedHash = currentLanguage.hashCode();
            } else {
                selectedHash = 0;
            }

            // Computed as 31 * hash(selected) + hash(languages), with null counting as 0. A null
            // language and null set give 0.
            int result = selectedHash * 31;
            Set languageSet = this.languages;
            if (languageSet != null) {
                languagesHash = languageSet.hashCode();
            }

            return result + languagesHash;
        }

        @Override
        public String toString() {
            // Produces text such as "State(selected=X, languages=[...])".
            StringBuilder builder = StringBuilderUtils.newBuilder("State(selected=");
            builder.append(this.selected);
            builder.append(", languages=");
            builder.append(this.languages);
            builder.append(")");
            return builder.toString();
        }
    }
}
