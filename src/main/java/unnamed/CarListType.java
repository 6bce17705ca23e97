/*
 * Binds ItemListBase to a list whose elements are CarItem or a subtype.
 */
package unnamed;

import java.util.List;

public final class CarListType extends ItemListBase<List<? extends CarItem>> {

}
