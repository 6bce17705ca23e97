package unnamed;

/**
 * What ReleaseFunction releases (shrunk name): a holder with one call, Z, that lets go of what it
 * holds.
 */
public interface rh {
    void Z();
}
