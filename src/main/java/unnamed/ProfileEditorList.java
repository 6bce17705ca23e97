/*
 * List container specialising ItemListBase for ProfileEditorItem entries, adding no members of its
 * own.
 */
package unnamed;

public final class ProfileEditorList extends ItemListBase<ProfileEditorItem> {
}
