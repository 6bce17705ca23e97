package unnamed;

/**
 * What the client, account and driver screens take from the application's component when they
 * look it up by this type (findDependency): AppDependencies extends it, so the application's one
 * component answers. Members are added as the screens that call them compile.
 */
public interface CoreDependencies extends ScreenDependencies, SchedulerDependencies, NavigationDependencies {
    /** Sends and watches the device's position (MapScreenFragment's route source). */
    DriverStateSender locationRepository();

    // client: the map home's model (MapViewModel) takes these.
    /** The app's settings (overlay, project, last location). */
    AppSettings settingsRepository();

    /** The stored config and its countries/projects (AppComponent's localConfigStore). */
    OrderRepository routeRepository();

    // client: the create-order screen (CreateOrderFragment) takes these; AppComponent has them.
    HttpCall.Factory httpClient();

    JsonConverter gson();

    ProfileStore profileStore();

    BookingRepository bookingRepository();

    /** The projects (regions) the addresses belong to: the stored config. */
    default OrderRepository getAreaRepository() {
        return routeRepository();
    }

    /** The authorised call factory (the route estimates' HTTP stack). */
    default HttpCall.Factory getOkHttpClientBuilder() {
        return httpClient();
    }

    default JsonConverter getGson() {
        return gson();
    }

    /** Where client orders are placed and followed. */
    default BookingRepository getOrderRepository() {
        return bookingRepository();
    }

    /** The scheduler of the screens' network work. */
    default io.reactivex.Scheduler getAsync() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    /** The signed-in account (its profile). */
    default ProfileStore getAccountHolderSource() {
        return profileStore();
    }

    // client: the map home's model (MapViewModel) sends the position to user/state through it.
    DriverStateSender addressesRepository();

    // client: the address input screen (AddressInputFragment) takes these.
    /** The addresses picked before (found again first when they match the typed text). */
    AddressHistory addressHistory();

    /** The app's settings: their last location is where the address search looks near. */
    default AppSettings locationProvider() {
        return settingsRepository();
    }

    /** The address requests (address/bycoordinate2, address/search). */
    default RouteSource addressApi() {
        return new RouteSource(routeRepository(), httpClient(), gson());
    }

    /** The account's favourite addresses. */
    AuthManager favoritesRepository();
}
