package unnamed;

/**
 * What the booster packages screen looks up in its fragment hierarchy: the component of the
 * screen that opened it (BoosterPackagesStore keeps it as its router).
 */
public interface PackagesRouter {
    /** The seconds until a shift bought on the shifts page starts (ProgressValueMapper hands them on). */
    EventSubjectImpl<Long> getValue();
}
