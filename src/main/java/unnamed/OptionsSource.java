/*
 * A startable component dependency that supplies an OrdersPresenter.
 */
package unnamed;

public interface OptionsSource extends ComponentDependencies, Startable {

    OrdersPresenter getOptions();
}
