package unnamed;

/**
 * Источник значений: по ключу или значение по умолчанию
 */
public interface Resolver<T> {
    /**
     * Implementations supply a value per key and, separately, a default value.
     */
    T resolve(Object key);

    T getDefault();
}
