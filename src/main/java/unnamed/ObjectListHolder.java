/*
 * Fixes ItemListBase's item type to a list of HeldItem subtypes and adds no members.
 */
package unnamed;

import java.util.List;

public final class ObjectListHolder extends ItemListBase<List<? extends HeldItem>>
{
}
