package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.SharedPreferences;

/**
 * Immutable bundle of app-wide dependencies. Each field is set once, in the constructor.
 */
public final class AppComponents {

    /**
     * Holds no members. It only satisfies callers that reference AppComponents.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public final ProfileStore userRepository;

    public final OrderRepository locationProvider;

    public final CardRepository tariffRepository;

    public final CancelReasonStore orderService;

    public final BookingRepository geoRepository;

    public final RatingOptionsStore pageAdapter;

    public final OverlayStore networkClient;

    public final AppSettings analytics;

    public final HistoryMapper configProvider;

    public final AuthManager authManager;

    public final HttpCall.Factory mapFactory;

    public final JsonConverter resourceProvider;

    public final TokenStorage dispatcher;

    public final SharedPreferences preferences;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Every parameter has a distinct type, so passing arguments in the wrong order fails to
     * compile. Values are stored as given, without null checks.
     */
    public AppComponents(ProfileStore userRepository, OrderRepository locationProvider, CardRepository tariffRepository, CancelReasonStore orderService, BookingRepository geoRepository, RatingOptionsStore pageAdapter, OverlayStore networkClient, AppSettings analytics, HistoryMapper configProvider, AuthManager authManager, HttpCall.Factory mapFactory, JsonConverter resourceProvider, TokenStorage dispatcher, SharedPreferences preferences) {
        this.userRepository = userRepository;
        this.locationProvider = locationProvider;
        this.tariffRepository = tariffRepository;
        this.orderService = orderService;
        this.geoRepository = geoRepository;
        this.pageAdapter = pageAdapter;
        this.networkClient = networkClient;
        this.analytics = analytics;
        this.configProvider = configProvider;
        this.authManager = authManager;
        this.mapFactory = mapFactory;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.preferences = preferences;
    }
}
