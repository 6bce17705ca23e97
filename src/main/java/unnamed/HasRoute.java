/*
 * Declares a Startable that also exposes a ProfilePresenter through getDriver.
 */
package unnamed;

public interface HasRoute extends Startable{
    ProfilePresenter getDriver();
}
