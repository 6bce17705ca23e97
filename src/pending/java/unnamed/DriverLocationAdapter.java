package unnamed;

/**
 * Declares no members, so all behaviour comes from TypeAdapterBase.
 */
public final class DriverLocationAdapter extends TypeAdapterBase<DriverLocation> {}
