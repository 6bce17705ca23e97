package unnamed;

/**
 * What a screen takes from its scope to hear the results of the screens it opens (found with
 * findDependency; the application's component answers).
 */
public interface ScreenDependencies {
    ScreenResults getScreenResults();
}
