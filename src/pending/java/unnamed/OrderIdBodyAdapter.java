package unnamed;

/**
 * Declares no members, so all behaviour comes from TypeAdapterBase.
 */
public final class OrderIdBodyAdapter extends TypeAdapterBase<OrderIdBody> {}
