package unnamed;

/**
 * The item that ItemListAdapter and ItemTypeAdapter type their JSON by. No code reads a
 * field of it, so it holds none.
 */
public final class ItemData {
}
