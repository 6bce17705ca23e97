/*
 * Holds one remote configuration section, fixed at construction.
 */
package unnamed;

public class ConfigHolder3 {
    public final RemoteConfig.Section config;

    public ConfigHolder3(RemoteConfig.Section config) {
        this.config = config;
    }
}
