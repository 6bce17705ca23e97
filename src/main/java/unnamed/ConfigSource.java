package unnamed;

/**
 * The config that ConfigHolder2 is built from.
 */
public interface ConfigSource {
}
