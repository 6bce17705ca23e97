/*
 * Supplies the List-of-Integer type used to parse stored driver cancel codes.
 */
package unnamed;

import java.util.List;

public final class DriverCancelReasonsType extends ItemListBase<List<? extends Integer>> {
}
