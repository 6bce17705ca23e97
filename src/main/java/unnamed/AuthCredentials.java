package unnamed;

/**
 * One set of credentials, as ConnectionPair holds it beside its session value. Its callers read no
 * member of it.
 */
public interface AuthCredentials {
}
