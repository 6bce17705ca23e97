package unnamed;

/**
 * The measurement flag class that SingletonProvider holds (ProfileFactory); no reader reads a flag of it.
 */
public interface Profile {
}
