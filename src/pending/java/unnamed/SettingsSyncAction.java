package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Applies a driver profile response: it stores the dictionaries, the booking, the proxy settings
 * and the flags into the app components.
 */
public final class SettingsSyncAction extends Lambda implements Function1<HttpResponse, UnitValue> {
    public final AppComponents components;

    public SettingsSyncAction(AppComponents appComponents) {
        super(1);
        this.components = appComponents;
    }

    @Override
    public Object invoke(Object obj) {
        HttpResponse httpResponse = (HttpResponse) obj;
        int resultCode = ModelMappersKt.parseResultCode(httpResponse);
        // Only these two result codes are accepted; any other code throws before anything is
        // stored.
        if (resultCode != 12110 && resultCode != 12111) {
            throw new AuthException(httpResponse);
        }
        DriverSettingsResponse driverProfile = JsonBodyParser.parseWrappedBody(this.components.resourceProvider, httpResponse, new DriverProfileType());
        DriverSettingsResponse.Dictionary dictionary = driverProfile.getDict();
        TileSource defaultOverlay = null;
        if (dictionary != null) {
            AppComponents appComponents = this.components;
            DriverSettingsResponse.Dictionary dict = driverProfile.getDict();
            String phone = driverProfile.getPhone();
            int driverState = driverProfile.getDriverState();
            // Each dictionary section is applied only when both the data and its hash are present,
            // and the hash is stored next to the data under a matching key.
            if (dict.getProjects() != null && dict.getProjectsMd5() != null) {
                List<RegionInfo> projects = dict.getProjects();
                String projectsMd5 = dict.getProjectsMd5();
                OrderRepository configStore = appComponents.locationProvider;
                SharedPreferences.Editor edit = configStore.getPrefs().edit();
                edit.putString("PROJECTS", configStore.getSerializer().toJson(projects));
                edit.putString("PROJECTS_HASH", projectsMd5);
                edit.apply();
                // The in-memory list is replaced right after the prefs write is queued; apply()
                // does not wait for disk.
                configStore.projects = configStore.mapProjects(projects);
                // A selected project missing from the new list is cleared before it is resolved
                // again by id.
                if (!CollectionUtils.contains(appComponents.locationProvider.projects, appComponents.analytics.getProject())) {
                    appComponents.analytics.setProject(null);
                }
                Project project = appComponents.analytics.getProject();
                Number number;
                if (project != null) {
                    number = project.id;
                } else {
                    number = null;
                }
                // The selection is re-resolved by id, so it points at the object in the freshly
                // mapped list, or becomes null.
                appComponents.analytics.setProject(number != null ? appComponents.locationProvider.findProject(number.intValue()) : null);
            }
            if (dict.getCancelReasons() != null && dict.getCancelReasonsMd5() != null) {
                List<Integer> cancelReasons = dict.getCancelReasons();
                String cancelReasonsMd5 = dict.getCancelReasonsMd5();
                CancelReasonStore orderService = appComponents.orderService;
                SharedPreferences.Editor edit2 = orderService.prefs.edit();
                edit2.putString("CLIENT_CANCEL_REASONS", orderService.gson.toJson(cancelReasons));
                edit2.putString("CLIENT_CANCEL_REASONS_HASH", cancelReasonsMd5);
                edit2.apply();
                orderService.clientCancelReasons = orderService.toClientReasons(cancelReasons);
                TileSource overlay = appComponents.analytics.getOverlay();
                Integer overlayId;
                if (overlay != null) {
                    overlayId = overlay.id;
                } else {
                    overlayId = null;
                }
                appComponents.analytics.setOverlay(overlayId != null ? appComponents.networkClient.toOverlay(overlayId) : null);
            }
            if (dict.getOverlays() != null && dict.getOverlaysMd5() != null) {
                List<DriverSettingsResponse.Dictionary.Overlay> overlays = dict.getOverlays();
                String overlaysMd5 = dict.getOverlaysMd5();
                OverlayStore overlayStore = appComponents.networkClient;
                SharedPreferences.Editor edit3 = overlayStore.prefs.edit();
                edit3.putString("OVERLAYS", overlayStore.converter.toJson(overlays));
                edit3.putString("OVERLAY_HASH", overlaysMd5);
                edit3.apply();
                overlayStore.overlays = overlayStore.buildOverlays(overlays);
                // A selected overlay that is not among the new overlays is dropped.
                if (!CollectionUtils.contains(appComponents.networkClient.overlays, appComponents.analytics.getOverlay())) {
                    appComponents.analytics.setOverlay(null);
                }
            }
            if (dict.getRateMarks() != null && dict.getRateMarksMd5() != null) {
                LinkedHashMap<String, List<Integer>> rateMarks = dict.getRateMarks();
                String rateMarksMd5 = dict.getRateMarksMd5();
                RatingOptionsStore pageAdapter = appComponents.pageAdapter;
                SharedPreferences.Editor edit4 = pageAdapter.preferences.edit();
                edit4.putString("RATE", pageAdapter.jsonParser.toJson(rateMarks));
                edit4.putString("RATE_HASH", rateMarksMd5);
                edit4.apply();
                pageAdapter.ratingOptions = pageAdapter.filterOptions(rateMarks);
            }
            if (dict.getClientMarkDescriptions() != null && dict.getClientMarkDescriptionsMd5() != null) {
                List<MarkDescription> clientMarkDescriptions = dict.getClientMarkDescriptions();
                String clientMarkDescriptionsMd5 = dict.getClientMarkDescriptionsMd5();
                RatingOptionsStore pageAdapter2 = appComponents.pageAdapter;
                SharedPreferences.Editor edit5 = pageAdapter2.preferences.edit();
                edit5.putString("CLIENT_RATE", pageAdapter2.jsonParser.toJson(clientMarkDescriptions));
                edit5.putString("CLIENT_RATE_HASH", clientMarkDescriptionsMd5);
                edit5.apply();
                pageAdapter2.clientRatingOptions = pageAdapter2.buildClientRatings(clientMarkDescriptions);
            }
            if (dict.getTookOffReasons() != null && dict.getTookOffReasonsMd5() != null) {
                List<Integer> tookOffReasons = dict.getTookOffReasons();
                String tookOffReasonsMd5 = dict.getTookOffReasonsMd5();
                CancelReasonStore orderService2 = appComponents.orderService;
                SharedPreferences.Editor edit6 = orderService2.prefs.edit();
                edit6.putString("DRIVER_CANCEL_REASONS", orderService2.gson.toJson(tookOffReasons));
                edit6.putString("DRIVER_CANCEL_REASONS_HASH", tookOffReasonsMd5);
                edit6.apply();
                orderService2.driverCancelReasons = orderService2.toDriverReasons(tookOffReasons);
            }
            if (dict.getProfile() != null && dict.getProfileMd5() != null) {
                UserProfile2 profile = dict.getProfile();
                String profileMd5 = dict.getProfileMd5();
                appComponents.userRepository.saveProfile(profile, profileMd5, phone, driverState);
                // The session project's location and the project itself fill the settings only
                // when those are still unset.
                if (appComponents.analytics.getLocation() == null) {
                    AppSettings appSettings3 = appComponents.analytics;
                    Project project2 = appComponents.userRepository.requireProfile().settings.project;
                    appSettings3.setLocation(project2 != null ? project2.location : null);
                }
                if (appComponents.analytics.getProject() == null) {
                    appComponents.analytics.setProject(appComponents.userRepository.requireProfile().settings.project);
                }
                appComponents.tariffRepository.saveCards(dict.getProfile().getCards());
            }
        }
        DriverSettingsResponse.Order order = driverProfile.getOrder();
        BookingRepository bookingRepository = this.components.geoRepository;
        Booking booking;
        try {
            String current;
            List parts;
            // The current order string is split on '/', and segments 1 and 3 are parsed as ints;
            // for example "x/12/y/34" gives Booking(12, 34).
            if (order != null && (current = order.getCurrent()) != null) {
                parts = StringUtils.split(current, new char[]{'/'}, false, 0, 6);
            } else {
                parts = null;
            }
            if (parts != null && !parts.isEmpty()) {
                booking = new Booking(Integer.parseInt((String) parts.get(1)), Integer.parseInt((String) parts.get(3)));
            } else {
                booking = null;
            }
        } catch (Throwable unused) {
            booking = null;
        }
        bookingRepository.setBooking(booking);
        this.components.configProvider.setPageIndex(driverProfile.getMessageNotRead());
        AuthManager authManager = this.components.authManager;
        SharedPreferences.Editor edit7 = authManager.favoritePrefs.edit();
        // Favorite addresses are cleared on every sync, both in prefs and in memory.
        edit7.remove("FAVORITE_ADDRESSES");
        edit7.apply();
        authManager.addressStore.setAddresses(null);
        AppSettings appSettings4 = this.components.analytics;
        TextUtils2.putBooleanPreference(appSettings4.prefs, "IS_POSSIBLE_FRAUD", driverProfile.isFraud());
        AppSettings appSettings5 = this.components.analytics;
        String defaultProxyUrl = driverProfile.getDefaultProxyUrl();
        // The proxy is stored as "host:port". It is stored as null when the URL is absent or
        // parseHostPort returns null.
        Zone parseHostPort = defaultProxyUrl != null ? ModelMappersKt.parseHostPort(defaultProxyUrl) : null;
        if (parseHostPort != null) {
            SharedPreferences.Editor edit8 = appSettings5.prefs.edit();
            edit8.putString("PROXY_SERVER", parseHostPort.host + ":" + parseHostPort.port);
            edit8.apply();
        } else {
            SharedPreferences.Editor edit9 = appSettings5.prefs.edit();
            edit9.putString("PROXY_SERVER", null);
            edit9.apply();
        }
        AppSettings appSettings6 = this.components.analytics;
        Set excludedHosts = CollectionUtils.toSet(driverProfile.getDefaultProxyExcludedHosts());
        String excludedHostsValue;
        // Duplicates are dropped by the set, and every host gets a trailing comma, e.g. {a, b}
        // gives "a,b,". An empty set is stored as null.
        if (!excludedHosts.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            Iterator it = excludedHosts.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
                sb.append(",");
            }
            excludedHostsValue = sb.toString();
        } else {
            excludedHostsValue = null;
        }
        SharedPreferences.Editor edit10 = appSettings6.prefs.edit();
        edit10.putString("EXCLUDED_HOSTS_KEY", excludedHostsValue);
        edit10.apply();
        UserProperties.set(UserPropertyKey.USER_ID, String.valueOf(this.components.userRepository.requireProfile().id));
        AppComponents appComponents3 = this.components;
        // The flag defaults to true and is cleared before the project check, so this block runs at
        // most once even when no project is set.
        if (appComponents3.preferences.getBoolean("FORCE_DEFAULT_OVERLAY", true)) {
            TextUtils2.putBooleanPreference(appComponents3.preferences, "FORCE_DEFAULT_OVERLAY", false);
            Project project3 = appComponents3.analytics.getProject();
            if (project3 != null) {
                Integer num = project3.settings.defaultOverlayId;
                // defaultOverlay is always null here, so a project without an overlayId clears the
                // overlay.
                TileSource overlay = num != null ? appComponents3.networkClient.toOverlay(num) : defaultOverlay;
                appComponents3.analytics.setOverlay(overlay);
            }
        }
        return UnitValue.INSTANCE;
    }
}
