package unnamed;

/**
 * Adds nothing of its own; all behaviour comes from ItemListBase.
 */
public final class ResultTypeAdapter extends ItemListBase<ResultValue> {
}
