/*
 * ItemListBase specialised to RegionInfo items, with no behaviour of its own.
 */
package unnamed;

public final class ProjectListAdapter
        extends ItemListBase<RegionInfo> {

}
