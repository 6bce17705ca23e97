/*
 * Supplies the List-of-Integer type used to parse stored client cancel codes.
 */
package unnamed;

import java.util.List;

public final class ClientCancelReasonsType extends ItemListBase<List<? extends Integer>> {
}
