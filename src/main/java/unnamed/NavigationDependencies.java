package unnamed;

/**
 * What a screen takes from the application's component to hand its result to the screens that
 * wait for it (AddressInputFragment's picked address): the application's ScreenResults.
 */
public interface NavigationDependencies extends ScreenDependencies {
    default ScreenResults resultDispatcher() {
        return getScreenResults();
    }
}
