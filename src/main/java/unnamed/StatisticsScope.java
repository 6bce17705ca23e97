/*
 * A startable scope whose getScope hands out the statistics screen's view model.
 */
package unnamed;

public interface StatisticsScope extends Startable {

  StatisticsViewModel getScope();

}
