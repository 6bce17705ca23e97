package unnamed;

/**
 * Adds nothing of its own; all behaviour comes from TypeAdapterBase.
 */
public final class ResultTypeAdapter extends TypeAdapterBase<ResultValue> {
}
