package unnamed;

/**
 * What NameRegistry is registered as. No code calls a member of it, so it names none.
 */
public interface Registrable {
}
