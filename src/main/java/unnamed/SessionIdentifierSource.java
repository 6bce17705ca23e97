package unnamed;

/** Gives the identifiers of the recorded sessions. */
public interface SessionIdentifierSource {
}
