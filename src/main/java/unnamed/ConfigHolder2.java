/*
 * Has no fields; its constructor takes a ConfigSource and keeps nothing from it.
 */
package unnamed;

public final class ConfigHolder2 {

    public ConfigHolder2(ConfigSource configSource) {
    }
}
