package unnamed;

/**
 * Other name of SingleValue: a source of one value or an error.
 */
public interface Single<T> extends SingleValue<T> {
}
