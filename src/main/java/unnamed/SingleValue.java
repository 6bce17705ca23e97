package unnamed;

/**
 * Other name of Flow: a source of one value or an error (the HTTP calls' result).
 */
public interface SingleValue<T> extends Flow<T> {
}
