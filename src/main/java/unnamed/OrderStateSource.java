/*
 * Adds order-state access to a startable state source contract.
 */
package unnamed;

public interface OrderStateSource extends StateSource, Startable {
  IssuesViewModel getOrderState();
}
