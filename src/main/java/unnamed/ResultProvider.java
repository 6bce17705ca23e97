package unnamed;

/**
 * Операция поставки результата извлечения
 */
public interface ResultProvider {
    <T> T provide(Supplier<T> supplier);

    /**
     * Work passed to provide. get may return null, as in SaveAndNotifyTask.
     */
    public interface Supplier<T> {
        T get();
    }
}
