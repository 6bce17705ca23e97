package unnamed;

/**
 * The item that ItemListAdapter and ItemTypeAdapter type their JSON by. The first commit reads no
 * field of it, so it holds none.
 */
public final class ItemData {
}
