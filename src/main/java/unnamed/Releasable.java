package unnamed;

/**
 * What ReleaseFunction releases: a holder with one call, release, that lets go of what it holds.
 */
public interface Releasable {
    void release();
}
