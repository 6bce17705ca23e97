package unnamed;

/**
 * What NameRegistry is registered as. The first commit calls no member of it, so it names none.
 */
public interface Registrable {
}
