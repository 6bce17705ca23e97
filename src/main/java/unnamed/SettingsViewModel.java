/*
 * Holds the settings screen's immutable State and rebuilds it by reducing one shared stream of
 * Action values. The constructor merges eleven sources into actions: profile reloads and updates,
 * relays for theme, font size, language and project, the map overlay stream, and the do-not-call,
 * bidding and with-zone intent chains. It hands that stream, with an initial State built by
 * toState, to a ReducerStore. The reducer copies the previous State with a bit mask that keeps
 * every field except the few the action changes. onBind first emits on updateTrigger, then wires
 * view events to handlers and subscribes the view to two filtered views of actions, adding every
 * subscription to the supplied CompositeDisposable.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.vtaxi.app.R;

import java.util.Objects;

public final class SettingsViewModel extends BaseViewModel {

    /**
     * Base of every event the reducer consumes. The reducer in the constructor dispatches on the
     * concrete subclass with instanceof and throws UnreachableStateException for any subclass it
     * has no branch for, so a new subclass needs a matching branch there.
     */
    public static abstract class Action {
        /**
         * Carries the theme emitted by the settings theme relay. The reducer writes it into
         * State.theme only, with mask bit 16 cleared, and keeps every other field.
         */
        public static final class ThemeChanged extends Action {
            public final Theme theme;
            public ThemeChanged(Theme theme) {
                super(null);
                this.theme = theme;
            }
            @Override
            public boolean equals(Object other) {
                // Identity returns true at once; otherwise the result is true only for another
                // ThemeChanged whose theme Equality.equal reports as matching.
                if (this != other) {
                    if (other instanceof ThemeChanged) {
                        ThemeChanged that = (ThemeChanged)other;
                        if (Equality.equal(theme, that.theme)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A null theme hashes to 0 and a non-null one delegates to its own hashCode, so
                // actions holding the same theme land on the same hash.
                if (theme != null) {
                    Theme current = theme;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                // Renders as ThemeChanged(theme=...); StringBuilder.append prints a null theme as
                // the text null.
                StringBuilder builder = TextUtils2.newBuilder("ThemeChanged(theme=").append(theme).append(")");
                return builder.toString();
            }
        }

        /**
         * Carries a font scale from the settings relay. The reducer replaces only State.fontSize,
         * which is bit 17.
         */
        public static final class FontSizeChanged extends Action {
            public final FontScale fontSize;
            public FontSizeChanged(FontScale fontSize) {
                super(null);
                this.fontSize = fontSize;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof FontSizeChanged) {
                        FontSizeChanged that = (FontSizeChanged)other;
                        // Equality.equal is applied to fontSize alone, the only field, so it is
                        // the only thing equality depends on.
                        if (Equality.equal(fontSize, that.fontSize)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same null-to-0 rule as the other single-value actions, which keeps hashCode
                // consistent with equals.
                if (fontSize != null) {
                    FontScale current = fontSize;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("FontSizeChanged(fontSize=").append(fontSize).append(")");
                return builder.toString();
            }
        }

        /**
         * A stateless signal. It does not override equals, so two instances are equal only when
         * they are the same object, but the reducer matches any instance by type. The reducer
         * clears notifyByCallUpdating and isSettingsUpdateError (mask 7856127 replaces bits 13 and
         * 19) and leaves notifyByCall alone.
         */
        public static final class DoNotCallDismissed extends Action {
            public static final DoNotCallDismissed INSTANCE = new DoNotCallDismissed();
            public DoNotCallDismissed() {
                super(null);
            }
        }

        /**
         * Reports a failed do-not-call update. The reducer inverts the current notifyByCall,
         * clears notifyByCallUpdating and sets isSettingsUpdateError.
         */
        public static final class DoNotCallChangeError extends Action {
            /**
             * Throwable inherits Object.equals, so two of these actions compare equal only when
             * they hold the very same exception object.
             */
            public final Throwable error;
            public DoNotCallChangeError(Throwable error) {
                super(null);
                this.error = error;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof DoNotCallChangeError) {
                        DoNotCallChangeError that = (DoNotCallChangeError)other;
                        if (Equality.equal(error, that.error)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (error != null) {
                    Throwable current = error;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("DoNotCallChangeError(error=").append(error).append(")");
                return builder.toString();
            }
        }

        /**
         * value is the negation of the call-notification setting, because the reducer stores
         * !value in notifyByCall. Example: the seed built from enableCallNotification = true
         * carries false, and the reducer then sets notifyByCall = true and notifyByCallUpdating =
         * true.
         */
        public static final class DoNotCallChanging extends Action {
            public final boolean value;
            public DoNotCallChanging(boolean value) {
                super(null);
                this.value = value;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof DoNotCallChanging) {
                        DoNotCallChanging that = (DoNotCallChanging)other;
                        if (value == that.value) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Maps true to 1 and false to 0; the second step returns those same values,
                // matching equals, which compares value alone.
                int flag = value ? 1 : 0;
                return flag != 0 ? 1 : flag;
            }

            @Override
            public String toString() {
                // TextUtils2.appendBoolean finishes the text that newBuilder started with the
                // class name and field label, the same shape the other actions print.
                return TextUtils2.appendBoolean(TextUtils2.newBuilder("DoNotCallChanging(value="), value, ")");
            }
        }

        /**
         * The bidding counterpart of DoNotCallDismissed, likewise compared by identity. The
         * reducer clears disableBiddingUpdating and isSettingsUpdateError (mask 7847935 replaces
         * bits 14 and 19).
         */
        public static final class DisableBiddingDismissed extends Action {
            public static final DisableBiddingDismissed INSTANCE = new DisableBiddingDismissed();
            public DisableBiddingDismissed() {
                super(null);
            }
        }

        /**
         * The reducer inverts the current disableBidding, clears disableBiddingUpdating and sets
         * isSettingsUpdateError, which is the same flag the do-not-call error sets.
         */
        public static final class DisableBiddingChangeError extends Action {
            public final Throwable error;
            public DisableBiddingChangeError(Throwable error) {
                super(null);
                this.error = error;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof DisableBiddingChangeError) {
                        DisableBiddingChangeError that = (DisableBiddingChangeError)other;
                        if (Equality.equal(error, that.error)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (error != null) {
                    Throwable current = error;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("DisableBiddingChangeError(error=").append(error).append(")");
                return builder.toString();
            }
        }

        /**
         * Unlike DoNotCallChanging, value is stored as it is: the reducer sets disableBidding =
         * value and disableBiddingUpdating = true, and clears isSettingsUpdateError. The
         * constructor seeds one of these from settings.disableBidding.
         */
        public static final class DisableBiddingChanging extends Action {
            public final boolean value;
            public DisableBiddingChanging(boolean value) {
                super(null);
                this.value = value;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof DisableBiddingChanging) {
                        DisableBiddingChanging that = (DisableBiddingChanging)other;
                        if (value == that.value) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same 1-or-0 hashing as DoNotCallChanging, consistent with an equals that
                // compares only value.
                int flag = value ? 1 : 0;
                return flag != 0 ? 1 : flag;
            }

            @Override
            public String toString() {
                return TextUtils2.appendBoolean(TextUtils2.newBuilder("DisableBiddingChanging(value="), value, ")");
            }
        }

        /**
         * The reducer copies value into State.withZone only (mask 8355839 replaces bit 15). No
         * updating flag or error flag is involved, unlike the other two switches.
         */
        public static final class WithZoneChanging extends Action {
            public final boolean value;
            public WithZoneChanging(boolean value) {
                super(null);
                this.value = value;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof WithZoneChanging) {
                        WithZoneChanging that = (WithZoneChanging)other;
                        if (value == that.value) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int flag = value ? 1 : 0;
                return flag != 0 ? 1 : flag;
            }

            @Override
            public String toString() {
                return TextUtils2.appendBoolean(TextUtils2.newBuilder("WithZoneChanging(value="), value, ")");
            }
        }

        /**
         * Replaces only State.language, which is bit 18, whenever the language relay emits.
         */
        public static final class LanguageChanged extends Action {
            public final Language language;
            public LanguageChanged(Language language) {
                super(null);
                this.language = language;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof LanguageChanged) {
                        LanguageChanged that = (LanguageChanged)other;
                        if (Equality.equal(language, that.language)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (language != null) {
                    Language current = language;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("LanguageChanged(language=").append(language).append(")");
                return builder.toString();
            }
        }

        /**
         * Replaces only State.project, which is bit 20; every other field of the previous State
         * survives.
         */
        public static final class ProjectChanged extends Action {
            public final Project project;
            public ProjectChanged(Project project) {
                super(null);
                this.project = project;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ProjectChanged) {
                        ProjectChanged that = (ProjectChanged)other;
                        if (Equality.equal(project, that.project)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (project != null) {
                    Project current = project;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("ProjectChanged(project=").append(project).append(")");
                return builder.toString();
            }
        }

        /**
         * The overlay may be null. The reducer does not store it but turns it into mapOverlayTitle
         * through overlayTitle, which falls back to a string resource when the overlay is null.
         */
        public static final class OverlayChanged extends Action {
            public final TileSource overlay;
            public OverlayChanged(TileSource overlay) {
                super(null);
                this.overlay = overlay;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof OverlayChanged) {
                        OverlayChanged that = (OverlayChanged)other;
                        if (Equality.equal(overlay, that.overlay)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (overlay != null) {
                    TileSource current = overlay;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("OverlayChanged(overlay=").append(overlay).append(")");
                return builder.toString();
            }
        }

        /**
         * The reducer discards the previous State and rebuilds it with toState, so the updating
         * flags and the error flag all return to false.
         */
        public static final class ProfileUpdated extends Action {
            public final UserProfile profile;
            public ProfileUpdated(UserProfile profile) {
                super(null);
                this.profile = profile;
            }
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ProfileUpdated) {
                        ProfileUpdated that = (ProfileUpdated)other;
                        if (Equality.equal(profile, that.profile)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (profile != null) {
                    UserProfile current = profile;
                    return current.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("ProfileUpdated(profile=").append(profile).append(")");
                return builder.toString();
            }
        }

        public Action() {}

        /**
         * Every subclass here calls super(null), which resolves to this overload because the
         * no-argument one cannot take an argument; the marker is not used.
         */
        public Action(DefaultConstructorMarker marker) {}
    }

    /**
     * Immutable snapshot of the screen. Changes are made only through copy or toState. equals,
     * hashCode and toString cover all 23 fields in constructor order, and copy uses that same
     * order for its mask bits.
     */
    public static final class State {
        public final String phone;
        /**
         * Display text for the chosen overlay, derived by overlayTitle; the overlay itself is not
         * kept in State.
         */
        public final UiText mapOverlayTitle;
        /**
         * Comes from the driver profile; it is null when the profile has no driver profile.
         */
        public final String sberPhone;
        public final String email;
        public final boolean isEmailConfirmed;
        public final String avatarId;
        public final String avatarUrl;
        public final boolean disableBidding;
        public final boolean notifyByCall;
        /**
         * The driver profile's mark, or 0.0F when there is no driver profile or its mark is null.
         * It is distinct from mark, which comes from the user profile itself.
         */
        public final float driverMark;
        /**
         * Null when the profile has no driver profile.
         */
        public final DriverProfile.DriverStatus driverState;
        /**
         * The profile nickname in mode ordinal 0, and the driver's full name in ordinal 1, which
         * is null when there is no driver profile.
         */
        public final String name;
        public final UserProfile.UserRole mode;
        /**
         * Set to true by DoNotCallChanging and cleared by the matching error, the dismissal or a
         * profile rebuild; toState always starts it as false.
         */
        public final boolean notifyByCallUpdating;
        /**
         * The bidding counterpart, set by DisableBiddingChanging and cleared by
         * DisableBiddingChangeError, DisableBiddingDismissed or a profile rebuild.
         */
        public final boolean disableBiddingUpdating;
        public final boolean withZone;
        public final Theme theme;
        public final FontScale fontSize;
        public final Language language;
        /**
         * One flag shared by the do-not-call and bidding switches. Either ChangeError action sets
         * it; either Dismissed action, either Changing action and every profile rebuild clear it.
         */
        public final boolean isSettingsUpdateError;
        public final Project project;
        /**
         * Copied from profile.bonusesCount.
         */
        public final int bonuses;
        public final float mark;

        public State(String phone, UiText mapOverlayTitle, String sberPhone, String email, boolean isEmailConfirmed, String avatarId, String avatarUrl, boolean disableBidding, boolean notifyByCall, float driverMark, DriverProfile.DriverStatus driverState, String name, UserProfile.UserRole mode, boolean notifyByCallUpdating, boolean disableBiddingUpdating, boolean withZone, Theme theme, FontScale fontSize, Language language, boolean isSettingsUpdateError, Project project, int bonuses, float mark) {
            this.phone = phone;
            this.mapOverlayTitle = mapOverlayTitle;
            this.sberPhone = sberPhone;
            this.email = email;
            this.isEmailConfirmed = isEmailConfirmed;
            this.avatarId = avatarId;
            this.avatarUrl = avatarUrl;
            this.disableBidding = disableBidding;
            this.notifyByCall = notifyByCall;
            this.driverMark = driverMark;
            this.driverState = driverState;
            this.name = name;
            this.mode = mode;
            this.notifyByCallUpdating = notifyByCallUpdating;
            this.disableBiddingUpdating = disableBiddingUpdating;
            this.withZone = withZone;
            this.theme = theme;
            this.fontSize = fontSize;
            this.language = language;
            this.isSettingsUpdateError = isSettingsUpdateError;
            this.project = project;
            this.bonuses = bonuses;
            this.mark = mark;
        }

        // Each set bit of mask keeps the matching field of state (bit 0 is phone, bit 22 is mark).
        public static SettingsViewModel.State copy(SettingsViewModel.State state, String phone, UiText mapOverlayTitle, String sberPhone, String email, boolean isEmailConfirmed, String avatarId, String avatarUrl, boolean disableBidding, boolean notifyByCall, float driverMark, DriverProfile.DriverStatus driverState, String name, UserProfile.UserRole mode, boolean notifyByCallUpdating, boolean disableBiddingUpdating, boolean withZone, Theme theme, FontScale fontSize, Language language, boolean isSettingsUpdateError, Project project, int bonuses, float mark, int mask) {
            // Bit n has the value 2^n, so a mask of 8388607 (all 23 bits set) returns a copy equal
            // to state, and clearing bit n makes field n come from the argument. Example: 8388605
            // = 8388607 - 2 clears only bit 1, so mapOverlayTitle takes the passed value and every
            // other argument is ignored.
            String newPhone = (mask & 1) != 0 ? state.phone : phone;
            UiText newMapOverlayTitle = (mask & 2) != 0 ? state.mapOverlayTitle : mapOverlayTitle;
            String newSberPhone = (mask & 4) != 0 ? state.sberPhone : sberPhone;
            String newEmail = (mask & 8) != 0 ? state.email : email;
            boolean newIsEmailConfirmed = (mask & 16) != 0 ? state.isEmailConfirmed : isEmailConfirmed;
            String newAvatarId = (mask & 32) != 0 ? state.avatarId : avatarId;
            String newAvatarUrl = (mask & 64) != 0 ? state.avatarUrl : avatarUrl;
            boolean newDisableBidding = (mask & 128) != 0 ? state.disableBidding : disableBidding;
            boolean newNotifyByCall = (mask & 256) != 0 ? state.notifyByCall : notifyByCall;
            float newDriverMark = (mask & 512) != 0 ? state.driverMark : driverMark;
            DriverProfile.DriverStatus newDriverState = (mask & 1024) != 0 ? state.driverState : driverState;
            String newName = (mask & 2048) != 0 ? state.name : name;
            UserProfile.UserRole newMode = (mask & 4096) != 0 ? state.mode : mode;
            boolean newNotifyByCallUpdating = (mask & 8192) != 0 ? state.notifyByCallUpdating : notifyByCallUpdating;
            boolean newDisableBiddingUpdating = (mask & 16384) != 0 ? state.disableBiddingUpdating : disableBiddingUpdating;
            boolean newWithZone = (mask & 32768) != 0 ? state.withZone : withZone;
            Theme newTheme = (mask & 65536) != 0 ? state.theme : theme;
            FontScale newFontSize = (mask & 131072) != 0 ? state.fontSize : fontSize;
            Language newLanguage = (mask & 262144) != 0 ? state.language : language;
            boolean newIsSettingsUpdateError = (mask & 524288) != 0 ? state.isSettingsUpdateError : isSettingsUpdateError;
            Project newProject = (mask & 1048576) != 0 ? state.project : project;
            int newBonuses = (mask & 2097152) != 0 ? state.bonuses : bonuses;
            float newMark = (mask & 4194304) != 0 ? state.mark : mark;
            // With a mask of 0 no field of state is read above, and this check still rejects a
            // null state before the new State is built.
            Objects.requireNonNull(state);
            return new SettingsViewModel.State(newPhone, newMapOverlayTitle, newSberPhone, newEmail, newIsEmailConfirmed, newAvatarId, newAvatarUrl, newDisableBidding, newNotifyByCall, newDriverMark, newDriverState, newName, newMode, newNotifyByCallUpdating, newDisableBiddingUpdating, newWithZone, newTheme, newFontSize, newLanguage, newIsSettingsUpdateError, newProject, newBonuses, newMark);
        }

        @Override
        public boolean equals(Object other) {
            // Floats are compared with Float.compare, so NaN equals NaN and 0.0F differs from
            // -0.0F, which matches the floatToIntBits hashing below. Other fields use
            // Equality.equal or ==.
            if (this != other) {
                if (other instanceof SettingsViewModel.State) {
                    SettingsViewModel.State that = (SettingsViewModel.State)other;
                    if (Equality.equal(phone, that.phone) && Equality.equal(mapOverlayTitle, that.mapOverlayTitle) && Equality.equal(sberPhone, that.sberPhone) && Equality.equal(email, that.email) && isEmailConfirmed == that.isEmailConfirmed && Equality.equal(avatarId, that.avatarId) && Equality.equal(avatarUrl, that.avatarUrl) && disableBidding == that.disableBidding && notifyByCall == that.notifyByCall && Float.compare(driverMark, that.driverMark) == 0 && Equality.equal(driverState, that.driverState) && Equality.equal(name, that.name) && Equality.equal(mode, that.mode) && notifyByCallUpdating == that.notifyByCallUpdating && disableBiddingUpdating == that.disableBiddingUpdating && withZone == that.withZone && Equality.equal(theme, that.theme) && Equality.equal(fontSize, that.fontSize) && Equality.equal(language, that.language) && isSettingsUpdateError == that.isSettingsUpdateError && Equality.equal(project, that.project) && bonuses == that.bonuses && Float.compare(mark, that.mark) == 0) {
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
            // Folds the fields in declaration order as result = (result + h) * 31. Booleans add 1
            // or 0 and floats add their floatToIntBits; int overflow simply wraps. Example: a null
            // phone makes the first step 0 * 31 = 0.
            int result = (phone != null ? phone.hashCode() : 0) * 31;
            result = (result + (mapOverlayTitle != null ? mapOverlayTitle.hashCode() : 0)) * 31;
            result = (result + (sberPhone != null ? sberPhone.hashCode() : 0)) * 31;
            result = (result + (email != null ? email.hashCode() : 0)) * 31;
            result = (result + (isEmailConfirmed ? 1 : 0)) * 31;
            result = (result + (avatarId != null ? avatarId.hashCode() : 0)) * 31;
            result = (result + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31;
            result = (result + (disableBidding ? 1 : 0)) * 31;
            result = (result + (notifyByCall ? 1 : 0)) * 31;
            result = (Float.floatToIntBits(driverMark) + result) * 31;
            result = (result + (driverState != null ? driverState.hashCode() : 0)) * 31;
            result = (result + (name != null ? name.hashCode() : 0)) * 31;
            result = (result + (mode != null ? mode.hashCode() : 0)) * 31;
            result = (result + (notifyByCallUpdating ? 1 : 0)) * 31;
            result = (result + (disableBiddingUpdating ? 1 : 0)) * 31;
            result = (result + (withZone ? 1 : 0)) * 31;
            result = (result + (theme != null ? theme.hashCode() : 0)) * 31;
            result = (result + (fontSize != null ? fontSize.hashCode() : 0)) * 31;
            result = (result + (language != null ? language.hashCode() : 0)) * 31;
            result = (result + (isSettingsUpdateError ? 1 : 0)) * 31;
            // Two steps on one line: project is folded in, then bonuses is added as its raw int
            // before the next multiply. mark is added last, with no multiply after it.
            result = ((result + (project != null ? project.hashCode() : 0)) * 31 + bonuses) * 31;
            return Float.floatToIntBits(mark) + result;
        }

        @Override
        public String toString() {
            // Lists every field as name=value in constructor order, inside State( and ).
            StringBuilder builder = TextUtils2.newBuilder("State(phone=").append(phone).append(", mapOverlayTitle=").append(mapOverlayTitle).append(", sberPhone=").append(sberPhone).append(", email=").append(email).append(", isEmailConfirmed=").append(isEmailConfirmed).append(", avatarId=").append(avatarId).append(", avatarUrl=").append(avatarUrl).append(", disableBidding=").append(disableBidding).append(", notifyByCall=").append(notifyByCall).append(", driverMark=").append(driverMark).append(", driverState=").append(driverState).append(", name=").append(name).append(", mode=").append(mode).append(", notifyByCallUpdating=").append(notifyByCallUpdating).append(", disableBiddingUpdating=").append(disableBiddingUpdating).append(", withZone=").append(withZone).append(", theme=").append(theme).append(", fontSize=").append(fontSize).append(", language=").append(language).append(", isSettingsUpdateError=").append(isSettingsUpdateError).append(", project=").append(project).append(", bonuses=").append(bonuses).append(", mark=").append(mark).append(")");
            return builder.toString();
        }
    }

    /**
     * Each emitted UnitValue is flat-mapped through AccountSourceAction into sources[2]; onBind
     * emits once on every bind.
     */
    public final TypedSupplier<UnitValue> updateTrigger;
    /**
     * Read synchronously by toState, and observed as streams for theme, font size, language,
     * project and overlay.
     */
    public final AppSettings settingsSource;
    public final ProfileStore profileRepository;
    /**
     * Owns the current State; the constructor builds it last, after actions and the reducer exist.
     */
    public final ReducerStore<SettingsViewModel.State, SettingsViewModel.Action> stateStore;
    public final SettingsStore settingsStore;
    /**
     * The constructor assigns the same Router to host as well.
     */
    public final Router navigator;
    /** NavigationAction's name for the navigator. */
    public final Router host;
    /**
     * The single merged action stream; the reducer store and both effect subscriptions in onBind
     * consume it.
     */
    public final SubscribableSource<SettingsViewModel.Action> actions;

    /**
     * Builds every source before actions and the store. requireProfile() is read three times:
     * twice for the seed actions and once for the initial State.
     */
    public SettingsViewModel(ProfileStore profileRepository, Router navigator, SettingsStore settingsStore, AppSettings settingsSource) {
        this.profileRepository = profileRepository;
        this.navigator = navigator;
        this.host = navigator;
        this.settingsStore = settingsStore;
        this.settingsSource = settingsSource;
        // Must be assigned before the FlatMapSource below captures it.
        updateTrigger = new EventSubjectImpl();
        // Eleven slots, handed to merge in index order; overlayFlow fills indices 4 and 6.
        SubscribableSource[] sources = new SubscribableSource[11];
        // The source returned by addBinding for DoNotCallIntentSelector is passed through
        // DoNotCallUpdater, which is given this view model, and its output is delivered on the
        // main scheduler.
        SubscribableSource doNotCallIntents = addBinding(DoNotCallIntentSelector.INSTANCE);
        DoNotCallUpdater doNotCallUpdater = new DoNotCallUpdater(this);
        TransformedSource doNotCallResults = new TransformedSource(doNotCallIntents, doNotCallUpdater);
        SourceFactory mainScheduler = SchedulerProvider.main();
        sources[0] = new ObserveOnWrapper(doNotCallResults, mainScheduler);
        // The same chain for the bidding switch, built with DisableBiddingUpdater.
        SubscribableSource biddingIntents = addBinding(DisableBiddingIntentSelector.INSTANCE);
        DisableBiddingUpdater biddingUpdater = new DisableBiddingUpdater(this);
        TransformedSource biddingResults = new TransformedSource(biddingIntents, biddingUpdater);
        SourceFactory biddingScheduler = SchedulerProvider.main();
        sources[1] = new ObserveOnWrapper(biddingResults, biddingScheduler);
        // Every updateTrigger emission is flat-mapped through AccountSourceAction, and two seed
        // actions are put in front with FlowKt.startWith. DoNotCallChanging gets the negated
        // enableCallNotification because the reducer negates it again: true becomes false here and
        // true again in notifyByCall.
        AccountSourceAction profileReloader = new AccountSourceAction(this);
        // Seed the merged stream with the switch values of the current profile.
        sources[2] = FlowKt.startWith(FlowKt.startWith(new FlatMapSource(updateTrigger, profileReloader), new Action.DoNotCallChanging(!profileRepository.requireProfile().settings.enableCallNotification)), new Action.DisableBiddingChanging(profileRepository.requireProfile().settings.disableBidding));
        // Each emitted profile is mapped by ProfileUpdatedMapper and delivered on the main
        // scheduler.
        SubscribableSource<UserProfile> profiles = profileRepository.profileFlow();
        ProfileUpdatedMapper profileMapper = ProfileUpdatedMapper.INSTANCE;
        MapSource profileActions = new MapSource(profiles, profileMapper);
        SourceFactory profileScheduler = SchedulerProvider.main();
        sources[3] = new ObserveOnWrapper(profileActions, profileScheduler);
        sources[4] = overlayFlow();
        // The theme relay is subscribed on a background scheduler and observed on the main one,
        // then mapped by ThemeChangedMapper.
        ValueRelay<Theme> themeRelay = settingsSource.themeState;
        SourceFactory themeWorker = SchedulerProvider.background();
        ObservableSubscribeOn themes = new ObservableSubscribeOn(themeRelay, themeWorker);
        SourceFactory themeScheduler = SchedulerProvider.main();
        ObserveOnWrapper observedThemes = new ObserveOnWrapper(themes, themeScheduler);
        ThemeChangedMapper themeMapper = ThemeChangedMapper.INSTANCE;
        sources[5] = new MapSource(observedThemes, themeMapper);
        sources[6] = overlayFlow();
        // The same background-subscribe, main-observe chain for font size, mapped by
        // FontSizeChangedMapper.
        ValueRelay<FontScale> fontSizeRelay = settingsSource.fontSizeState;
        SourceFactory fontSizeWorker = SchedulerProvider.background();
        ObservableSubscribeOn fontSizes = new ObservableSubscribeOn(fontSizeRelay, fontSizeWorker);
        SourceFactory fontSizeScheduler = SchedulerProvider.main();
        ObserveOnWrapper observedFontSizes = new ObserveOnWrapper(fontSizes, fontSizeScheduler);
        FontSizeChangedMapper fontSizeMapper = FontSizeChangedMapper.INSTANCE;
        sources[7] = new MapSource(observedFontSizes, fontSizeMapper);
        // The same chain again for language, mapped by LanguageChangedMapper.
        ValueRelay<Language> languageRelay = settingsSource.languageState;
        SourceFactory languageWorker = SchedulerProvider.background();
        ObservableSubscribeOn languages = new ObservableSubscribeOn(languageRelay, languageWorker);
        SourceFactory languageScheduler = SchedulerProvider.main();
        ObserveOnWrapper observedLanguages = new ObserveOnWrapper(languages, languageScheduler);
        LanguageChangedMapper languageMapper = LanguageChangedMapper.INSTANCE;
        sources[8] = new MapSource(observedLanguages, languageMapper);
        // Project updates are only observed on the main scheduler; no background subscribeOn is
        // added here.
        SubscribableSource<Project> projects = settingsSource.observeProject();
        SourceFactory projectScheduler = SchedulerProvider.main();
        ObserveOnWrapper observedProjects = new ObserveOnWrapper(projects, projectScheduler);
        ProjectWrapperFactory projectMapper = ProjectWrapperFactory.instance;
        sources[9] = new MapSource(observedProjects, projectMapper);
        // This has the same switch-map shape as the do-not-call and bidding chains, going through
        // WithZoneUpdater (ZoneToggleHandler: WITH_ZONE and withZoneState).
        SubscribableSource withZoneIntents = addBinding(WithZoneIntentSelector.INSTANCE);
        // Like the other two updaters, ZoneToggleHandler is given this view model, and its output
        // is delivered on the main scheduler.
        ZoneToggleHandler withZoneUpdater = new ZoneToggleHandler(this);
        TransformedSource withZoneResults = new TransformedSource(withZoneIntents, withZoneUpdater);
        SourceFactory withZoneScheduler = SchedulerProvider.main();
        sources[10] = new ObserveOnWrapper(withZoneResults, withZoneScheduler);
        // merge interleaves the eleven sources, and share is applied because the store and both
        // effect subscriptions in onBind consume the result.
        actions = FlowKt.share(FlowKt.merge(sources));
        // Maps the previous State and one Action to the next State. Each copy branch passes
        // placeholder values for the fields its mask keeps, so only the values at cleared bits
        // matter.
        final class StateReducer extends Lambda implements Function2<SettingsViewModel.State, SettingsViewModel.Action, SettingsViewModel.State> {
            @Override
            public Object invoke(Object stateObject, Object actionObject) {
                SettingsViewModel.State state = (SettingsViewModel.State) stateObject;
                SettingsViewModel.Action action = (SettingsViewModel.Action) actionObject;
                SettingsViewModel.State newState;
                // Mask 7855871 replaces bits 8, 13 and 19: notifyByCall is inverted,
                // notifyByCallUpdating becomes false and isSettingsUpdateError becomes true.
                if (action instanceof Action.DoNotCallChangeError) {
                    newState = State.copy(state, null, null, null, null, false, null, null, false, !state.notifyByCall, 0.0F, null, null, null,
                            false, false, false, null, null, null, true, null, 0, 0.0F, 7855871);
                } else if (action instanceof Action.DoNotCallDismissed) {
                    // Mask 7856127 replaces bits 13 and 19 only, setting both flags to false and
                    // keeping notifyByCall.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, false, 0.0F, null, null, null,
                            false, false, false, null, null, null, false, null, 0, 0.0F, 7856127);
                } else if (action instanceof Action.DisableBiddingChangeError) {
                    // Mask 7847807 replaces bits 7, 14 and 19: disableBidding is inverted,
                    // disableBiddingUpdating becomes false and isSettingsUpdateError becomes true.
                    newState = State.copy(state, null, null, null, null, false, null, null, !state.disableBidding, false, 0.0F, null, null, null,
                            false, false, false, null, null, null, true, null, 0, 0.0F, 7847807);
                } else if (action instanceof Action.DisableBiddingDismissed) {
                    // Mask 7847935 replaces bits 14 and 19, clearing both flags and keeping
                    // disableBidding.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, false, 0.0F, null, null, null,
                            false, false, false, null, null, null, false, null, 0, 0.0F, 7847935);
                } else if (action instanceof Action.ProfileUpdated) {
                    // Replaces the whole State, so a profile update that arrives while a switch is
                    // updating also clears the updating flags and the error flag.
                    newState = SettingsViewModel.this.toState(((Action.ProfileUpdated) action).profile);
                } else if (action instanceof Action.DoNotCallChanging) {
                    // Same mask as the error branch, but with notifyByCallUpdating true and the
                    // error false; notifyByCall receives the negated action value.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, !((Action.DoNotCallChanging) action).value, 0.0F, null,
                            null, null, true, false, false, null, null, null, false, null, 0, 0.0F, 7855871);
                } else if (action instanceof Action.DisableBiddingChanging) {
                    // Same mask as the bidding error branch: disableBidding takes the action
                    // value, disableBiddingUpdating becomes true and isSettingsUpdateError becomes
                    // false.
                    newState = State.copy(state, null, null, null, null, false, null, null, ((Action.DisableBiddingChanging) action).value, false, 0.0F, null,
                            null, null, false, true, false, null, null, null, false, null, 0, 0.0F, 7847807);
                } else if (action instanceof Action.OverlayChanged) {
                    // Mask 8388605 clears only bit 1, so only the title changes, and it is
                    // computed from the overlay by overlayTitle.
                    newState = State.copy(state, null, SettingsViewModel.this.overlayTitle(((Action.OverlayChanged) action).overlay), null, null, false, null, null, false, false,
                            0.0F, null, null, null, false, false, false, null, null, null, false, null, 0, 0.0F,
                            8388605);
                } else if (action instanceof Action.ThemeChanged) {
                    // Mask 8323071 clears only bit 16, which is theme.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, false, 0.0F, null, null, null,
                            false, false, false, ((Action.ThemeChanged) action).theme, null, null, false, null, 0, 0.0F, 8323071);
                } else if (action instanceof Action.FontSizeChanged) {
                    // Mask 8257535 clears only bit 17, which is fontSize.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, false, 0.0F, null, null, null,
                            false, false, false, null, ((Action.FontSizeChanged) action).fontSize, null, false, null, 0, 0.0F, 8257535);
                } else if (action instanceof Action.LanguageChanged) {
                    // Mask 8126463 clears only bit 18, which is language.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, false, 0.0F, null, null, null,
                            false, false, false, null, null, ((Action.LanguageChanged) action).language, false, null, 0, 0.0F, 8126463);
                } else if (action instanceof Action.ProjectChanged) {
                    // Mask 7340031 clears only bit 20, which is project.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, false, 0.0F, null, null, null,
                            false, false, false, null, null, null, false, ((Action.ProjectChanged) action).project, 0, 0.0F, 7340031);
                } else {
                    // An Action subclass that no branch above matches reaches this point and
                    // throws.
                    if (!(action instanceof Action.WithZoneChanging)) {
                        throw new UnreachableStateException();
                    }
                    // Mask 8355839 clears only bit 15, which is withZone.
                    newState = State.copy(state, null, null, null, null, false, null, null, false, false, 0.0F, null, null, null,
                            false, false, ((Action.WithZoneChanging) action).value, null, null, null, false, null, 0, 0.0F, 8355839);
                }
                return newState;
            }

            public StateReducer() {
                super(2);
            }
        }
        // The store starts from the profile as it is now and folds every action from actions
        // through StateReducer.
        stateStore = new ReducerStore<>(toState(profileRepository.requireProfile()), new StateReducer(), actions);
    }

    /**
     * Casts the base class's getState() result to State; a ClassCastException results if that
     * object is anything else.
     */
    public static final SettingsViewModel.State stateOf(SettingsViewModel viewModel) {
        return (SettingsViewModel.State) viewModel.getState();
    }

    @Override
    public ReducerStore<SettingsViewModel.State, SettingsViewModel.Action> getStore() {
        return stateStore;
    }

    /**
     * A null overlay yields the R.string.google_map resource text; otherwise the overlay's title
     * is used as plain text. Example: an overlay titled Terrain yields PlainText(Terrain).
     */
    public final UiText overlayTitle(TileSource overlay) {
        UiText title;
        if (overlay != null) {
            title = new UiText.PlainText(overlay.title);
        } else {
            title = new UiText.ResourceText(R.string.google_map);
        }

        return title;
    }

    /**
     * Each call builds a new chain: settingsSource.observeOverlay() observed on the main
     * scheduler, with each value mapped to OverlayChanged through OverlayChangedCtor.INSTANCE.
     */
    public final SubscribableSource<SettingsViewModel.Action.OverlayChanged> overlayFlow() {
        SubscribableSource<TileSource> overlays = this.settingsSource.observeOverlay();
        SourceFactory mainScheduler = SchedulerProvider.main();
        ObserveOnWrapper observedOverlays = new ObserveOnWrapper(overlays, mainScheduler);
        OverlayChangedCtor mapper = OverlayChangedCtor.INSTANCE;
        return new MapSource(observedOverlays, mapper);
    }

    /**
     * Builds a complete State from a profile plus the current synchronous settings values, with
     * both updating flags and isSettingsUpdateError false. The constructor uses it for the initial
     * State and the reducer uses it for every ProfileUpdated.
     */
    public final SettingsViewModel.State toState(UserProfile profile) {
        TileSource overlay = this.settingsSource.getOverlay();
        String phone = profile.phone;
        String email = profile.email;
        boolean isEmailConfirmed = profile.isEmailConfirmed;
        UserProfile.UserRole mode = profile.mode;
        // A role whose ordinal is neither 0 nor 1 throws UnreachableStateException here, before
        // any State is built.
        int ordinal = mode.ordinal();
        String noSberPhone = null;
        // Ordinal 0 reads the profile itself, ordinal 1 the driver profile.
        String avatarId;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnreachableStateException();
            }
            DriverProfile driverProfile = profile.driverProfile;
            avatarId = driverProfile != null ? driverProfile.avatarId : null;
        } else {
            avatarId = profile.avatarId;
        }
        // The same ordinal switch is repeated for avatarUrl and for name, so all three must stay
        // in step when roles change.
        int urlOrdinal = profile.mode.ordinal();
        String avatarUrl;
        if (urlOrdinal != 0) {
            if (urlOrdinal != 1) {
                throw new UnreachableStateException();
            }
            DriverProfile driverProfile = profile.driverProfile;
            avatarUrl = driverProfile != null ? driverProfile.avatarUrl : null;
        } else {
            avatarUrl = profile.avatarUrl;
        }
        int nameOrdinal = profile.mode.ordinal();
        String name;
        if (nameOrdinal != 0) {
            if (nameOrdinal != 1) {
                throw new UnreachableStateException();
            }
            DriverProfile driverProfile = profile.driverProfile;
            // For a driver, the name comes from fullName() on the driver profile rather than from
            // a stored field.
            name = driverProfile != null ? driverProfile.fullName() : null;
        } else {
            name = profile.nickname;
        }
        UiText overlayTitle = overlayTitle(overlay);
        ProfileSettings settings = profile.settings;
        boolean disableBidding = settings.disableBidding;
        boolean notifyByCall = settings.enableCallNotification;
        float mark = profile.mark;
        DriverProfile driverProfile = profile.driverProfile;
        Float profileDriverMark;
        float driverMark;
        // The driver's mark is a nullable Float and is unboxed only when present, so a driver
        // profile without a mark gives 0.0F rather than a NullPointerException.
        if (driverProfile != null && (profileDriverMark = driverProfile.mark) != null) {
            driverMark = profileDriverMark;
        } else {
            driverMark = 0.0F;
        }
        DriverProfile statusProfile = profile.driverProfile;
        DriverProfile.DriverStatus driverStatus = statusProfile != null ? statusProfile.state : null;
        // These settings are read from settingsSource at call time, so a profile rebuild also
        // picks up their current values.
        boolean withZone = this.settingsSource.isWithZone();
        Theme theme = this.settingsSource.getTheme();
        FontScale fontSize = this.settingsSource.getFontSize();
        Language language = this.settingsSource.getLanguage2();
        DriverProfile phoneProfile = profile.driverProfile;
        // noSberPhone is null, so a profile with no driver profile gives a null sberPhone.
        String sberPhone = phoneProfile != null ? phoneProfile.sberPhone : noSberPhone;
        Project project = this.settingsSource.getProject();
        int bonuses = profile.bonusesCount;
        // The two updating flags and isSettingsUpdateError are passed as false.
        return new SettingsViewModel.State(phone, overlayTitle, sberPhone, email, isEmailConfirmed, avatarId, avatarUrl, disableBidding, notifyByCall, driverMark, driverStatus, name, mode, false, false, withZone, theme, fontSize, language,
                false, project, bonuses, mark);
    }

    @Override
    public void onBind(StateView stateView, CompositeDisposable disposables) {
        ProfileView view = (ProfileView) stateView;
        // Emitting before wiring anything starts a profile reload through sources[2] on every
        // bind.
        this.updateTrigger.emit(UnitValue.INSTANCE);
        // Each view stream passes through Rx.debounce with 500L before reaching its handler. The
        // first NavigationAction argument selects the branch; indices 7, 11 and 14 receive the
        // view instead of the view model. Index 9 signs out once the sign-out dialog is confirmed.
        disposables.add(Rx.subscribeBy(Rx.debounce(view.phoneClicks(), 500L), false, null, null, null, new NavigationAction(8, this), 15));
        // EmailClickHandler is given the view rather than the view model.
        disposables.add(Rx.subscribeBy(Rx.debounce(view.emailClicks(), 500L), false, null, null, null, new EmailClickHandler(view), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.signOutClicks(), 500L), false, null, null, null, new NavigationAction(9, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.nameClicks(), 500L), false, null, null, null, new NavigationAction(10, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.themeChanges(), 500L), false, null, null, null, new NavigationAction(11, view), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.fontSizeChanges(), 500L), false, null, null, null, new NavigationAction(12, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.languageChanges(), 500L), false, null, null, null, new NavigationAction(13, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.overlayChanges(), 500L), false, null, null, null, new NavigationAction(14, view), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.projectChanges(), 500L), false, null, null, null, new NavigationAction(15, this), 15));
        // The switch streams share the NavigationAction class with the row clicks above; only the
        // index tells the branches apart.
        disposables.add(Rx.subscribeBy(Rx.debounce(view.biddingChanges(), 500L), false, null, null, null, new NavigationAction(0, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.callChanges(), 500L), false, null, null, null, new NavigationAction(1, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.doNotCallChanges(), 500L), false, null, null, null, new NavigationAction(2, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.withZoneChanges(), 500L), false, null, null, null, new NavigationAction(3, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.zoneClicks(), 500L), false, null, null, null, new NavigationAction(4, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.logoutClicks(), 500L), false, null, null, null, new NavigationAction(5, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.profileChanges(), 500L), false, null, null, null, new NavigationAction(6, this), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.backClicks(), 500L), false, null, null, null, new NavigationAction(7, view), 15));
        // The rows that no branch serves: the phone row's and the client rating's dialogs, the
        // font size, language and map overlay screens.
        disposables.add(Rx.subscribeBy(Rx.debounce(view.contactPhoneClicks(), 500L), false, null, null, null, new SettingsRowAction(0, this, view), 15));
        // SettingsRowAction is given both the view model and the view, and its first argument
        // selects which of these row handlers runs.
        disposables.add(Rx.subscribeBy(Rx.debounce(view.ratingClicks(), 500L), false, null, null, null, new SettingsRowAction(1, this, view), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.fontSizeClicks(), 500L), false, null, null, null, new SettingsRowAction(2, this, view), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.languageClicks(), 500L), false, null, null, null, new SettingsRowAction(3, this, view), 15));
        disposables.add(Rx.subscribeBy(Rx.debounce(view.overlayMapClicks(), 500L), false, null, null, null, new SettingsRowAction(4, this, view), 15));

        // Two effect subscriptions read the shared actions stream. Each is filtered through
        // SafeSource by an EventTypeFilter2 value, mapped, and passed to a handler that is given
        // the view.
        SubscribableSource<SettingsViewModel.Action> firstActions = this.actions;
        EventTypeFilter2 first = EventTypeFilter2.FIRST;
        SafeSource firstEvents = new SafeSource(firstActions, first);
        FirstEffectMapper firstMapper = FirstEffectMapper.INSTANCE;
        disposables.add(Rx.subscribeBy(new MapSource(firstEvents, firstMapper), false, null, null, null, new FirstEffectHandler(view), 15));
        SubscribableSource<SettingsViewModel.Action> secondActions = this.actions;
        EventTypeFilter2 second = EventTypeFilter2.SECOND;
        SafeSource secondEvents = new SafeSource(secondActions, second);
        SecondEffectMapper secondMapper = SecondEffectMapper.INSTANCE;
        // Both effect subscriptions live only as long as disposables, like the view streams above.
        disposables.add(Rx.subscribeBy(new MapSource(secondEvents, secondMapper), false, null, null, null, new SecondEffectHandler(view), 15));
    }
}
