package unnamed;

/**
 * Предоставляет два связанных компонента
 */
public interface ComponentFactory {

    /**
     * Both getters return components of the same factory.
     */
    public SizeHolder getPrimary();
    public FlagHolder getSecondary();
}
