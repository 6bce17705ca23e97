package unnamed;

/** Tells whether a provider can be used and how it ranks among the others. */
public interface ProviderPriority {
    boolean isAvailable(Object provider);

    int getPriority(Object provider);

    default int priorityOf(Object provider) {
        return getPriority(provider);
    }
}
