/*
 * Supplies the list of order items through a ResultCallback7.
 */
package unnamed;

import java.util.List;

public interface OrderListSource {

    ResultCallback7<List<ItemType>> getOrders();
}
