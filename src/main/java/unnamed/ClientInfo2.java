/*
 * AutoValue abstract type exposing a provider and a platform; AutoValue generates the concrete
 * implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientInfo2 {

    /** Mobile client platform information. */
    public enum Platform {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);

        Platform(int number) {
        }
    }

    public abstract ProviderInfo getProvider();

    public abstract Platform getPlatform();

}
