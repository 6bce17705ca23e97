/*
 * A Startable that also exposes its navigator as a TimerViewModel.
 */
package unnamed;

public interface Navigable extends Startable {

    public TimerViewModel getNavigator();

}
