package unnamed;

/**
 * Доступ к элементу по индексу
 */
public interface IndexedProvider {
    /**
     * The valid id range and out-of-range behavior are left to implementations.
     */
    public ByteSink get(int id);
}
