package unnamed;

/**
 * The measurement flag class that UserProvider holds as its User; as no reader reads a flag of it, it
 * defines none.
 */
public final class UserSource implements User {
}
