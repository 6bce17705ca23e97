package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;

import java.util.Collections;
import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * Builds the application's objects once, when TaxiApplication first asks for its component: the
 * preferences, the token storage, the JSON converter and the OkHttp call factory. The request
 * builders take their URLs from TaxiUtils.buildApiUrl (which honours -Dtaxi.api.base).
 */
public class AppComponentImpl implements AppComponent {
    public final Application application;
    public final SharedPreferences preferences;
    public final TokenStorage tokenStorage;
    public final JsonConverter jsonConverter;
    public final OkHttpClient okHttpClient;
    public final HttpCall.Factory callFactory;

    public AppComponentImpl(Application application) {
        this.application = application;
        this.preferences = application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.tokenStorage = new TokenStorage(preferences);
        this.jsonConverter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
                new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        // RetryInterceptor: a failed network call is a NetworkError; a token that can't be
        // refreshed (StreamException) signs out.
        this.okHttpClient = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(settingsStore())).build();
        // A 401 makes the authenticator refresh the tokens (through a plain factory of the same
        // client) and retry the call once.
        TokenAuthenticator tokenAuthenticator = new TokenAuthenticator(tokenStorage,
                new OkHttpCallFactory(okHttpClient, new NoOpInterceptor()), jsonConverter);
        this.callFactory = new OkHttpCallFactory(okHttpClient, tokenAuthenticator);
    }

    @Override
    public Context context() {
        return application;
    }

    @Override
    public HttpCall.Factory httpClient() {
        return callFactory;
    }

    @Override
    public HttpCall.Factory getSolver() {
        return callFactory;
    }

    @Override
    public HttpCall.Factory getClientBuilder() {
        return callFactory;
    }

    @Override
    public HttpCall.Factory authApi() {
        return callFactory;
    }

    @Override
    public JsonConverter gson() {
        return jsonConverter;
    }

    @Override
    public JsonConverter getJsonConverter() {
        return jsonConverter;
    }

    @Override
    public JsonConverter getClientConfig() {
        return jsonConverter;
    }

    @Override
    public JsonConverter authSettings() {
        return jsonConverter;
    }

    @Override
    public TokenStorage authStorage() {
        return tokenStorage;
    }

    public final NavigatorHolder navigatorHolder = new NavigatorHolder();

    @Override
    public NavigatorHolder router() {
        return navigatorHolder;
    }

    @Override
    public NavigatorHolder navigatorHolder() {
        return navigatorHolder;
    }

    // driver: the driver service's position sender is the user/state sender.
    @Override
    public DriverStateSender locationRepository() {
        return addressesRepository();
    }

    @Override
    public AppPreferences preferences() {
        return new AppPreferences(preferences);
    }

    // network: the countries and projects of the last sync (OrderRepository, the callers'
    // LocalConfigStore), the map overlays and the app settings, each created once on the app's
    // preferences; the settings keep the session values (last project...) in a file of their own.
    private OrderRepository localConfigStore;
    private AppSettings appSettings;

    @Override
    public synchronized OrderRepository localConfigStore() {
        if (localConfigStore == null) {
            localConfigStore = new OrderRepository(preferences, callFactory, jsonConverter);
        }
        return localConfigStore;
    }

    @Override
    public synchronized AppSettings settings() {
        if (appSettings == null) {
            SharedPreferences sessionPreferences = application.getSharedPreferences(
                    application.getPackageName() + "_session", Context.MODE_PRIVATE);
            appSettings = new AppSettings(preferences, sessionPreferences,
                    overlayStore(), localConfigStore(), application);
        }
        return appSettings;
    }

    @Override
    public AppSettings appSettings() {
        return settings();
    }

    // network: the one profile store, on the app's preferences, projects and HTTP stack.
    private ProfileStore profileStore;

    @Override
    public synchronized ProfileStore profileStore() {
        if (profileStore == null) {
            profileStore = new ProfileStore(preferences, localConfigStore(),
                    new AssetUploader(callFactory, jsonConverter), callFactory, jsonConverter);
        }
        return profileStore;
    }

    // client: the map home's repositories, the same instances as settings()/localConfigStore().
    @Override
    public AppSettings settingsRepository() {
        return settings();
    }

    @Override
    public OrderRepository routeRepository() {
        return localConfigStore();
    }

    // launch: the launch screen's dependencies; the card repository is made once, on the app's
    // preferences, profile store, settings and HTTP stack.
    private CardRepository cardRepository;

    @Override
    public ProfileStore storage() {
        return profileStore();
    }

    @Override
    public TokenStorage accountStorage() {
        return tokenStorage;
    }

    @Override
    public synchronized CardRepository environment() {
        if (cardRepository == null) {
            cardRepository = new CardRepository(profileStore(), settings(), preferences, callFactory, jsonConverter);
        }
        return cardRepository;
    }

    // network: the driver's booking repository, once, on the profile, the stored projects, the
    // cards and the authorised OkHttp client (its calls carry the access token).
    private BookingRepository bookingRepository;

    @Override
    public synchronized BookingRepository bookingRepository() {
        if (bookingRepository == null) {
            bookingRepository = new BookingRepository(profileStore(), localConfigStore(), environment(),
                    ((OkHttpCallFactory) callFactory).client, jsonConverter);
        }
        return bookingRepository;
    }

    // shell: MainFragment's router reads the session's role from the profile store, and the
    // driver's profile from one store that takes the profile store's driver profile each time it
    // is asked for (it stays empty while the user has none).
    private final io.reactivex.subjects.BehaviorSubject<DriverProfile> driverProfileStore =
            io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public Session stateSource() {
        return () -> new SessionData(profileStore().requireProfile().mode);
    }

    @Override
    public synchronized io.reactivex.subjects.BehaviorSubject<DriverProfile> stateStore() {
        UserProfile profile = profileStore().currentProfile();
        DriverProfile driverProfile = profile != null ? profile.driverProfile : null;
        if (driverProfile != null && !driverProfile.equals(driverProfileStore.getValue())) {
            driverProfileStore.onNext(driverProfile);
        }
        return driverProfileStore;
    }

    // splash: the cancel reasons, rating options and map overlays of the last dictionary sync, and
    // the favourite addresses, each made once on the app's preferences (the settings share the
    // overlay store).
    private CancelReasonStore cancelReasonStore;
    private RatingOptionsStore ratingOptionsStore;
    private OverlayStore overlayStore;
    private AuthManager authManager;

    @Override
    public synchronized CancelReasonStore cancelReasonStore() {
        if (cancelReasonStore == null) {
            cancelReasonStore = new CancelReasonStore(preferences, jsonConverter);
        }
        return cancelReasonStore;
    }

    @Override
    public synchronized RatingOptionsStore ratingOptionsStore() {
        if (ratingOptionsStore == null) {
            ratingOptionsStore = new RatingOptionsStore(preferences, jsonConverter);
        }
        return ratingOptionsStore;
    }

    @Override
    public synchronized OverlayStore overlayStore() {
        if (overlayStore == null) {
            overlayStore = new OverlayStore(preferences, jsonConverter);
        }
        return overlayStore;
    }

    @Override
    public synchronized AuthManager authManager() {
        if (authManager == null) {
            authManager = new AuthManager(preferences, httpClient(), gson());
        }
        return authManager;
    }

    // splash: the support issues repository, once, on the settings and the authorised HTTP stack.
    private HistoryMapper historyMapper;

    @Override
    public synchronized HistoryMapper historyMapper() {
        if (historyMapper == null) {
            historyMapper = new HistoryMapper(settings(), callFactory, jsonConverter);
        }
        return historyMapper;
    }

    // appinit: other name of profileStore().
    @Override
    public AppConfig config() {
        return profileStore();
    }

    // feedui: the driver feed's names of the profile store, settings, booking and HTTP stack.
    @Override
    public AppConfig orderApi() {
        return profileStore();
    }

    @Override
    public AppSettings configService() {
        return settings();
    }

    @Override
    public BookingRepository messenger() {
        return bookingRepository();
    }

    @Override
    public SharedPreferences driverApi() {
        return preferences;
    }

    @Override
    public HttpCall.Factory sessionStorage() {
        return callFactory;
    }

    private final NtpClient ntpClient = new NtpClient(30000);

    @Override
    public NtpClient ntpClient() {
        return ntpClient;
    }

    private SettingsStore settingsStore;

    @Override
    public synchronized SettingsStore settingsStore() {
        if (settingsStore == null) {
            // Its navigator is the launch screen's router: sign-out (NavigatorRunnable) restarts there.
            settingsStore = new SettingsStore(tokenStorage, preferences, new LaunchRouter(navigatorHolder));
        }
        return settingsStore;
    }

    // driver order: the active order's screen (DriverDependencies, OrderDependencies) reads the
    // booking's order and messages through the booking repository and the profile store.
    @Override
    public BookingRepository orderRepository() {
        return bookingRepository();
    }

    @Override
    public ProfileStore profileRepository() {
        return profileStore();
    }

    @Override
    public BookingRepository chatRepository() {
        return bookingRepository();
    }

    private DriverOrderRepository driverOrderRepository;

    @Override
    public synchronized DriverOrderRepository driverOrderRepository() {
        if (driverOrderRepository == null) {
            driverOrderRepository = new DriverOrderRepository(((OkHttpCallFactory) callFactory).client);
        }
        return driverOrderRepository;
    }

    // client: the results the opened screens hand back to the create-order screen.
    private final ScreenResults screenResults = new ScreenResults();

    @Override
    public ScreenResults getScreenResults() {
        return screenResults;
    }

    // client: the map home's user/state sender (position out; profile, project, booking back).
    private DriverStateSender driverStateSender;

    @Override
    public synchronized DriverStateSender addressesRepository() {
        if (driverStateSender == null) {
            driverStateSender = new DriverStateSender(httpClient(), jsonConverter, profileStore(), settings(),
                    localConfigStore(), bookingRepository(), historyMapper());
        }
        return driverStateSender;
    }

    // client: the addresses picked on the address input screen, kept while the app runs.
    private final AddressHistory addressHistory = new AddressHistory(20);

    @Override
    public AddressHistory addressHistory() {
        return addressHistory;
    }

    // driver: the active order and the profile that a deep link's order checks (DriverRouteHandler).
    @Override
    public DeepLinkDependencies.Current<ActiveRoute> routeState() {
        return () -> bookingRepository().currentBooking();
    }

    @Override
    public DeepLinkDependencies.Current<UserProfile> profileState() {
        return () -> profileStore().currentProfile();
    }
}
