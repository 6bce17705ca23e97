package unnamed;

import android.content.Context;

/**
 * The application's component: what the screens, services and the start take from the app scope
 * (found through DependencyLocator/findFromFragmentHierarchy on TaxiApplication). The callers name
 * the same object in several ways (httpClient/getSolver/getClientBuilder/authApi are the one
 * authorised call factory, gson/getJsonConverter/getClientConfig/authSettings the one converter);
 * AppComponentImpl answers each with the same instance. Parts append their members at the end.
 */
public interface AppComponent extends AppDependencies, EnvironmentDependencies, DriverDependencies,
        OrderDependencies, DeepLinkDependencies {
    Context context();

    /** The authorised HTTP call factory (OkHttp; a 401 refreshes the token and retries). */
    HttpCall.Factory httpClient();

    HttpCall.Factory getSolver();

    HttpCall.Factory getClientBuilder();

    HttpCall.Factory authApi();

    /** The app's JSON converter (its Gson copy). */
    JsonConverter gson();

    JsonConverter getJsonConverter();

    JsonConverter getClientConfig();

    JsonConverter authSettings();

    /** Access and refresh tokens, kept in the app's preferences. */
    TokenStorage authStorage();

    /** The launch screen's router (OnboardingFragment opens the splash through it). */
    NavigatorHolder router();

    /** The same router, as LaunchActivity holds itself in it between resume and pause. */
    NavigatorHolder navigatorHolder();

    /** Where the driver service keeps the last position: the settings' location (the feed's distances). */
    @Override
    default AppSettings driverStore() {
        return settings();
    }

    /** Sends the driver's position (position/driverscoords). */
    DriverStateSender locationRepository();

    /** The app's preferences (OnboardingFragment marks ONBOARDING_VIEWED in them). */
    AppPreferences preferences();

    // network: the app-wide stores (the settings and the stored countries/projects).
    AppSettings settings();

    AppSettings appSettings();

    OrderRepository localConfigStore();

    /** The signed-in user's profile store (also held as AppConfig). */
    ProfileStore profileStore();

    // launch: what LaunchActivity and its view model take (EnvironmentDependencies).
    /** The same profile store as profileStore(). */
    ProfileStore storage();

    /** The same token storage as authStorage(). */
    TokenStorage accountStorage();

    /** The selected payment method and the saved cards (CardRepository). */
    CardRepository environment();

    // shell: what MainFragment's router chooses the root screen by.
    /** The signed-in session (its user role), read from the profile store. */
    Session stateSource();

    /** The driver's profile, empty until the signed-in user has one. */
    io.reactivex.subjects.BehaviorSubject<DriverProfile> stateStore();

    // splash: the stores the dictionary sync (init) fills, and the favourite addresses it clears.
    CancelReasonStore cancelReasonStore();

    RatingOptionsStore ratingOptionsStore();

    OverlayStore overlayStore();

    AuthManager authManager();

    // splash: the support issues repository (its unread count is the init sync's message_not_read).
    HistoryMapper historyMapper();

    /** The user's past orders, a page at a time (the support hub's ride picker). */
    default OrderHistorySource ordersSource() {
        return new OrderHistorySource(httpClient(), gson());
    }

    // appinit: the signed-in user's profile store as the app's start names it (the same object as
    // profileStore()); the start subscribes to its profile stream in the background.
    AppConfig config();

    // feedui: what the driver's free-order feed (FreeOrdersFragment) gives its presenter.
    /** The signed-in user's profile store, as the feed reads the driver's profile from it. */
    AppConfig orderApi();

    /** The app's settings (the project, the feed's sort and filter, the zone flag). */
    AppSettings configService();

    /** The driver's booking (the feed opens the booked order when one arrives). */
    BookingRepository messenger();

    /** The app's preferences, as the feed's config store reads them. */
    android.content.SharedPreferences driverApi();

    /** The authorised HTTP call factory, as the feed's news requests use it. */
    HttpCall.Factory sessionStorage();

    /** The SNTP client the feed's time check is given (30 s per server). */
    NtpClient ntpClient();

    /** The profile repository, as the settings screen (ProfileFragment) names it. */
    default ProfileStore userRepository() {
        return profileStore();
    }

    /** The settings screen's store of the tokens and preferences (sign-out drops the tokens). */
    SettingsStore settingsStore();

    // driver order: the requests that move the driver's active order on.
    DriverOrderRepository driverOrderRepository();

    // client: the address input's favourites are the account's (AuthManager's address store).
    @Override
    default AuthManager favoritesRepository() {
        return authManager();
    }

    // push: what NotificationService reads (the project and the status sound from the settings,
    // the signed-in profile).
    /** The app's settings, as the push service names them. */
    default AppSettings driverSource() {
        return settings();
    }

    /** The signed-in user's profile store, as the push service names it. */
    default AppConfig appConfig() {
        return config();
    }

    // client: the training bidding takes the settings (its offers' project) from the app's scope.
    /** The app's settings, as the training bidding names them. */
    default AppSettings provider() {
        return appSettings();
    }
}
