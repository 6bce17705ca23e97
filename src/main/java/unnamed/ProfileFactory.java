package unnamed;

/**
 * The measurement flag class that SingletonProvider holds as its Profile; as no reader reads a flag of it, it
 * defines none.
 */
public final class ProfileFactory implements Profile {
}
