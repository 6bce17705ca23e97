package unnamed;

/**
 * An entity that provides a {@link Session}.
 */
public interface SessionProvider4 {

    /**
     * Returns the session.
     */
    Session getSession();
}
