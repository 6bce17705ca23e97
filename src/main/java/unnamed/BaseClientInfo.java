package unnamed;

/**
 * The Android device and build that log events come from, as the event log's client info sends
 * them; any value may be null. AndroidClientInfo is its value class.
 */
public abstract class BaseClientInfo extends ProviderInfo {
    public abstract Integer getSdkVersion();

    public abstract String getModel();

    public abstract String getHardware();

    public abstract String getDevice();

    public abstract String getProduct();

    public abstract String getOsBuild();

    public abstract String getManufacturer();

    public abstract String getFingerprint();

    public abstract String getLocale();

    public abstract String getCountry();

    public abstract String getMccMnc();

    public abstract String getApplicationBuild();
}
