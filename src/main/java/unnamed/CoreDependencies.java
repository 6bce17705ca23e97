package unnamed;

/**
 * What the client, account and driver screens take from the application's component when they
 * look it up by this type (findDependency): AppDependencies extends it, so the application's one
 * component answers. Members are added as the screens that call them compile.
 */
public interface CoreDependencies {
    /** Sends and watches the device's position (MapScreenFragment's route source). */
    LocationRepository locationRepository();

    // client: the map home's model (MapViewModel) takes these.
    /** The app's settings (overlay, project, last location). */
    AppSettings settingsRepository();

    /** The stored config and its countries/projects (AppComponent's localConfigStore). */
    OrderRepository routeRepository();
}
