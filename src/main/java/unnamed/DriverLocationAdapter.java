package unnamed;

/**
 * Declares no members, so all behaviour comes from ItemListBase.
 */
public final class DriverLocationAdapter extends ItemListBase<DriverLocation> {}
