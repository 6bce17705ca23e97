package unnamed;

/**
 * The measurement flag class that UserProvider holds (UserSource); no reader reads a flag of it.
 */
public interface User {
}
