package unnamed;

/** The type Singletons takes on; nothing calls a member of it. */
public interface Singleton {
}
