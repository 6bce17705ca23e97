/*
 * Unchecked exception carrying a configuration error message, optionally with the exception that
 * caused it.
 */
package unnamed;

public final class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Exception cause) {
        super(message, cause);
    }
}
