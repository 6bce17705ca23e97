/*
 * View model for a settings screen. Its state holds authorization, user role, font size, language,
 * project, driver status, driver service status, permissions, and a stored proxy server with its
 * excluded hosts. The constructor reads the current values to build the first state, then merges
 * seven sources into a ReducerStore that folds each source's actions through ProxyStateReducer. It
 * also binds AuthorizationFlowMapper and copies each Boolean it emits into the card repository's
 * Google Pay flag.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The type arguments are the screen state, the actions the reducer accepts, and the PagingOutputs
 * that the bound mapper functions read.
 */
public final class ProxySettingsStore extends BaseViewModel<ProxySettingsStore.ProxyScreenState, ProxySettingsStore.Action, PagingOutputs> {
    /**
     * Created once at the end of the constructor; getStore returns this same instance.
     */
    public final ReducerStore<ProxyScreenState, Action> store;
    public final ProfileStore driverSource;
    public final AppSettings settingsSource;
    /**
     * Supplies the token: its presence sets the initial authorized flag, and its token subject
     * feeds the last merged source.
     */
    public final TokenStorage projectSource;

    public ProxySettingsStore(ProfileStore driverSource, AppSettings settingsSource, TokenStorage projectSource, CardRepository cardRepository) {
        Set<String> set;
        this.driverSource = driverSource;
        this.settingsSource = settingsSource;
        this.projectSource = projectSource;
        // Authorization starts from whether a token exists right now; later changes arrive only
        // through the token source.
        boolean authorized = projectSource.getToken() != null;
        FontScale fontSize = settingsSource.getFontSize();
        Language language = settingsSource.getLanguage2();
        Project project = settingsSource.getProject();
        UserProfile profile = driverSource.currentProfile();
        // When no profile is loaded yet, the role starts as null.
        UserProfile.UserRole mode = profile != null ? profile.mode : null;
        String string = settingsSource.prefs.getString("PROXY_SERVER", null);
        // The proxy server is read from preferences once and parsed as host and port. With no
        // stored value it stays null, and no action changes it later.
        Zone defaultProxyServer = string != null ? ModelMappersKt.parseHostPort(string) : null;
        String defaultProxyExcludedHosts = settingsSource.prefs.getString("EXCLUDED_HOSTS_KEY", null);
        // Excluded hosts are stored as one comma-separated string. For example,
        // "a.com,b.com,a.com" becomes the read-only set {a.com, b.com} because duplicates
        // collapse, and a lone "," yields an empty set because StringTokenizer skips empty tokens.
        if (defaultProxyExcludedHosts != null) {
            StringTokenizer st = new StringTokenizer(defaultProxyExcludedHosts, ",");
            ArraySet hosts = new ArraySet();
            while (st.hasMoreTokens()) {
                hosts.add(st.nextToken());
            }
            set = Preconditions.toReadOnlySet(hosts);
        } else {
            // With no stored value the set is empty rather than null, so a fresh state always has
            // a non-null host set.
            set = Collections.emptySet();
        }
        // Driver status, driver service status and permissions start as null and are filled only
        // when their sources emit.
        ProxyScreenState initialState = new ProxyScreenState(authorized, mode, fontSize, language, project, null, null, null, defaultProxyServer, set);
        ProxyStateReducer reducer = ProxyStateReducer.INSTANCE;
        // One slot per input stream; each slot turns that stream's values into Actions through its
        // own mapper.
        SubscribableSource[] sources = new SubscribableSource[7];
        // Equal profiles are filtered out by EqualsFunction so they do not dispatch repeated
        // actions, and results are observed on the main thread.
        SubscribableSource profiles = FlowOperatorsKt.collectDistinct(driverSource.profileFlow(), EqualsFunction.INSTANCE);
        SourceFactory profileScheduler = Schedulers.mainThread();
        SchedulerWrapper profilesOnMain = new SchedulerWrapper(profiles, profileScheduler);
        ProfileMapper profileMapper = ProfileMapper.INSTANCE;
        sources[0] = new SubscribeOnWrapper(profilesOnMain, profileMapper);
        ObservableState<FontScale> fontSizeState = settingsSource.fontSizeState;
        SourceFactory fontSizeSubscribeScheduler = Schedulers.background();
        // Font size and language each go through the background scheduler and then the main-thread
        // scheduler before they are mapped to actions.
        ScheduledSource fontSizes = new ScheduledSource(fontSizeState, fontSizeSubscribeScheduler);
        SourceFactory fontSizeObserveScheduler = Schedulers.mainThread();
        SchedulerWrapper fontSizesOnMain = new SchedulerWrapper(fontSizes, fontSizeObserveScheduler);
        FontSizeMapper fontSizeMapper = FontSizeMapper.INSTANCE;
        sources[1] = new SubscribeOnWrapper(fontSizesOnMain, fontSizeMapper);
        ObservableState<Language> languageState = settingsSource.languageState;
        SourceFactory languageSubscribeScheduler = Schedulers.background();
        ScheduledSource languages = new ScheduledSource(languageState, languageSubscribeScheduler);
        SourceFactory languageObserveScheduler = Schedulers.mainThread();
        SchedulerWrapper languagesOnMain = new SchedulerWrapper(languages, languageObserveScheduler);
        LanguageMapper languageMapper = LanguageMapper.INSTANCE;
        sources[2] = new SubscribeOnWrapper(languagesOnMain, languageMapper);
        SubscribableSource projects = settingsSource.observeProject();
        SourceFactory projectScheduler = Schedulers.mainThread();
        // The project stream only gets the main-thread scheduler before it is mapped.
        SchedulerWrapper projectsOnMain = new SchedulerWrapper(projects, projectScheduler);
        ProjectFactory projectFactory = ProjectFactory.INSTANCE;
        sources[3] = new SubscribeOnWrapper(projectsOnMain, projectFactory);
        // addBinding returns the bound stream, which is cast to EventStream. These two streams are
        // mapped without any scheduler wrapper.
        EventStream driverStatuses = (EventStream) addBinding(DriverStatusMapper.INSTANCE);
        PermissionStateMapper permissionStateMapper = PermissionStateMapper.INSTANCE;
        sources[4] = new SubscribeOnWrapper(driverStatuses, permissionStateMapper);
        EventStream values = (EventStream) addBinding(ValueExtractor.INSTANCE);
        LocationStateMapper tokenMapper = LocationStateMapper.INSTANCE;
        sources[5] = new SubscribeOnWrapper(values, tokenMapper);
        StateSubject<String> tokens = projectSource.token;
        SourceFactory tokenScheduler = Schedulers.background();
        SchedulerWrapper tokensInBackground = new SchedulerWrapper(tokens, tokenScheduler);
        HasValueMapper hasValueMapper = HasValueMapper.instance;
        // The token subject goes through the background scheduler and HasValueMapper. It is the
        // only source that gets the main-thread scheduler after mapping.
        SubscribeOnWrapper hasToken = new SubscribeOnWrapper(tokensInBackground, hasValueMapper);
        SourceFactory mainScheduler = Schedulers.mainThread();
        sources[6] = new SchedulerWrapper(hasToken, mainScheduler);
        // mergeArray interleaves all seven sources, and every emitted action is reduced against
        // the current state.
        this.store = new ReducerStore<>(initialState, reducer, FlowKt.mergeArray(sources));
        // The subscription is kept in disposables; each Boolean it delivers overwrites
        // cardRepository.googlePayEnabled.
        disposables.add(Rx.subscribeBy(addBinding(AuthorizationFlowMapper.INSTANCE), false, null, null, null, (Object o) -> {
            boolean bool = (Boolean) o;
            cardRepository.googlePayEnabled = bool;
            // Only a false value can change the payment method: if Google Pay is the saved method
            // at that moment, cash is saved in its place.
            if (!bool && cardRepository.paymentMethodState.getValue().paymentMethod == PaymentType.GOOGLE_PAY) {
                cardRepository.savePaymentMethod(PaymentMethod.CashMethod.INSTANCE);
            }
            return UnitValue.INSTANCE;
        }, 15));
    }

    @Override
    public final ReducerStore<ProxyScreenState, Action> getStore() {
        return this.store;
    }

    /**
     * Immutable snapshot of the screen; new states are built only through the constructor or copy,
     * and all ten fields take part in equals and hashCode.
     */
    public static final class ProxyScreenState {
        public final PermissionState permissionsState;
        public final Set<String> defaultProxyExcludedHosts;
        public final boolean isAuthorized;
        public final UserProfile.UserRole mode;
        public final FontScale fontSize;
        public final Language language;
        public final Project project;
        public final DriverProfile.DriverStatus driverState;
        public final LocationState driverServiceStatus;
        /**
         * Together with defaultProxyExcludedHosts this can become null through copy when its mask
         * bit is clear, since copy takes no argument for it.
         */
        public final Zone defaultProxyServer;

        public ProxyScreenState(boolean isAuthorized, UserProfile.UserRole mode, FontScale fontSize, Language language, Project project, DriverProfile.DriverStatus driverState, LocationState driverServiceStatus, PermissionState permissionsState, Zone defaultProxyServer, Set<String> defaultProxyExcludedHosts) {
            this.isAuthorized = isAuthorized;
            this.mode = mode;
            this.fontSize = fontSize;
            this.language = language;
            this.project = project;
            this.driverState = driverState;
            this.driverServiceStatus = driverServiceStatus;
            this.permissionsState = permissionsState;
            this.defaultProxyServer = defaultProxyServer;
            this.defaultProxyExcludedHosts = defaultProxyExcludedHosts;
        }

        /**
         * Each set bit in mask keeps the field from state, and each clear bit takes the argument:
         * 1 isAuthorized, 2 mode, 4 fontSize, 8 language, 16 project, 32 driverState, 64
         * driverServiceStatus, 128 permissionsState, 256 proxy server, 512 excluded hosts. For
         * example, mask 1019 is 1023 minus 4, so only fontSize comes from the argument.
         */
        public static ProxyScreenState copy(ProxyScreenState state, boolean isAuthorized, UserProfile.UserRole mode, FontScale fontSize, Language language, Project project, DriverProfile.DriverStatus driverState, LocationState driverServiceStatus, PermissionState permissionsState, Zone defaultProxyServer, Set<String> defaultProxyExcludedHosts, int mask) {
            boolean newIsAuthorized = (mask & 1) != 0 ? state.isAuthorized : isAuthorized;
            UserProfile.UserRole newMode = (mask & 2) != 0 ? state.mode : mode;
            FontScale newFontSize = (mask & 4) != 0 ? state.fontSize : fontSize;
            Language newLanguage = (mask & 8) != 0 ? state.language : language;
            Project newProject = (mask & 16) != 0 ? state.project : project;
            DriverProfile.DriverStatus newDriverState = (mask & 32) != 0 ? state.driverState : driverState;
            LocationState newDriverServiceStatus = (mask & 64) != 0 ? state.driverServiceStatus : driverServiceStatus;
            PermissionState newPermissionsState = (mask & 128) != 0 ? state.permissionsState : permissionsState;
            // The proxy fields are only ever taken over from the source state.
            Zone newProxyServer = (mask & 256) != 0 ? state.defaultProxyServer : null;
            Set<String> newExcludedHosts = (mask & 512) != 0 ? state.defaultProxyExcludedHosts : null;
            Objects.requireNonNull(state);
            return new ProxyScreenState(newIsAuthorized, newMode, newFontSize, newLanguage, newProject, newDriverState, newDriverServiceStatus, newPermissionsState, newProxyServer, newExcludedHosts);
        }

        @Override
        public boolean equals(Object other) {
            // Identity returns true at once. Otherwise a different type is unequal, and every
            // field must match using the null-aware Equality.areEqual.
            if (this != other) {
                if (other instanceof ProxyScreenState) {
                    ProxyScreenState that = (ProxyScreenState) other;
                    if (!(this.isAuthorized == that.isAuthorized && Equality.areEqual(this.mode, that.mode) && Equality.areEqual(this.fontSize, that.fontSize) && Equality.areEqual(this.language, that.language) && Equality.areEqual(this.project, that.project) && Equality.areEqual(this.driverState, that.driverState) && Equality.areEqual(this.driverServiceStatus, that.driverServiceStatus) && Equality.areEqual(this.permissionsState, that.permissionsState) && Equality.areEqual(this.defaultProxyServer, that.defaultProxyServer) && Equality.areEqual(this.defaultProxyExcludedHosts, that.defaultProxyExcludedHosts))) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in constructor order with multiplier 31, using 1 or 0 for the
            // boolean and 0 for null fields, which keeps it consistent with equals. For example,
            // an authorized state with every other field null hashes to 1 multiplied by 31 nine
            // times, wrapped in int arithmetic.
            boolean authorized = this.isAuthorized;
            int i = authorized ? 1 : 0;
            int i2 = i * 31;
            UserProfile.UserRole mode = this.mode;
            int i3 = 0;
            int hashCode = (i2 + (mode != null ? mode.hashCode() : 0)) * 31;
            FontScale fontSize = this.fontSize;
            int hashCode2 = (hashCode + (fontSize != null ? fontSize.hashCode() : 0)) * 31;
            Language language = this.language;
            int hashCode3 = (hashCode2 + (language != null ? language.hashCode() : 0)) * 31;
            Project project = this.project;
            int hashCode4 = (hashCode3 + (project != null ? project.hashCode() : 0)) * 31;
            DriverProfile.DriverStatus driverState = this.driverState;
            int hashCode5 = (hashCode4 + (driverState != null ? driverState.hashCode() : 0)) * 31;
            LocationState loadState2 = this.driverServiceStatus;
            int hashCode6 = (hashCode5 + (loadState2 != null ? loadState2.hashCode() : 0)) * 31;
            PermissionState region = this.permissionsState;
            int hashCode7 = (hashCode6 + (region != null ? region.hashCode() : 0)) * 31;
            Zone defaultProxyServer = this.defaultProxyServer;
            int hashCode8 = (hashCode7 + (defaultProxyServer != null ? defaultProxyServer.hashCode() : 0)) * 31;
            Set<String> set = this.defaultProxyExcludedHosts;
            if (set != null) {
                i3 = set.hashCode();
            }
            return hashCode8 + i3;
        }

        @Override
        public String toString() {
            // The label reads "State(" and lists all ten fields in constructor order.
            StringBuilder builder = TextUtils2.newBuilder("State(isAuthorized=");
            builder.append(this.isAuthorized);
            builder.append(", mode=");
            builder.append(this.mode);
            builder.append(", fontSize=");
            builder.append(this.fontSize);
            builder.append(", language=");
            builder.append(this.language);
            builder.append(", project=");
            builder.append(this.project);
            builder.append(", driverState=");
            builder.append(this.driverState);
            builder.append(", driverServiceStatus=");
            builder.append(this.driverServiceStatus);
            builder.append(", permissionsState=");
            builder.append(this.permissionsState);
            builder.append(", defaultProxyServer=");
            builder.append(this.defaultProxyServer);
            builder.append(", defaultProxyExcludedHosts=");
            builder.append(this.defaultProxyExcludedHosts);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Closed set of seven actions, each carrying one new value. ProxyStateReducer handles every
     * subclass and throws for anything else.
     */
    public abstract static class Action {
        public Action() {
        }

        /**
         * Each subclass calls super(null), which resolves to this constructor; the marker is
         * ignored.
         */
        public Action(DefaultConstructorMarker marker) {
        }

        /**
         * The reducer copies authorized straight into the state's isAuthorized.
         */
        public static final class AuthorizationChanged extends Action {
            public final boolean authorized;

            public AuthorizationChanged(boolean authorized) {
                super(null);
                this.authorized = authorized;
            }
        }

        public static final class DriverServiceStatusChanged extends Action {
            public final LocationState driverServiceStatus;

            public DriverServiceStatusChanged(LocationState driverServiceStatus) {
                super(null);
                this.driverServiceStatus = driverServiceStatus;
            }
        }

        /**
         * Carries a whole profile, from which the reducer takes the role and, when a driver
         * profile is present, its driver status.
         */
        public static final class DriverStateChanged extends Action {
            public final UserProfile driverState;

            public DriverStateChanged(UserProfile driverState) {
                super(null);
                this.driverState = driverState;
            }
        }

        public static final class FontSizeChanged extends Action {
            public final FontScale fontSize;

            public FontSizeChanged(FontScale fontSize) {
                super(null);
                this.fontSize = fontSize;
            }
        }

        public static final class LanguageChanged extends Action {
            public final Language language;

            public LanguageChanged(Language language) {
                super(null);
                this.language = language;
            }
        }

        public static final class PermissionsChanged extends Action {
            public final PermissionState permissionsState;

            public PermissionsChanged(PermissionState permissionsState) {
                super(null);
                this.permissionsState = permissionsState;
            }
        }

        public static final class ProjectChanged extends Action {
            public final Project project;

            public ProjectChanged(Project project) {
                super(null);
                this.project = project;
            }
        }
    }
}
