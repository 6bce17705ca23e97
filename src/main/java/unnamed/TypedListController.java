/*
 * ItemListBase specialized for ProjectRequest items, adding no members of its own.
 */
package unnamed;

public final class TypedListController extends ItemListBase<ProjectRequest> {}
