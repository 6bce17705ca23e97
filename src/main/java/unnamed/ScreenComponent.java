/*
 * Extends ProviderHolder and Startable with five accessors, each returning one dependency.
 */
package unnamed;

public interface ScreenComponent extends ProviderHolder, Startable {
    AppSettings getApiClient();

    DeviceLocationProvider getLocationProvider();

    PaymentTokenProvider getPreferences();

    ProxySettingsStore getRouter();

    NavigatorHolder navigatorHolder();
}
