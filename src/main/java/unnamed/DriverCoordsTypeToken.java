package unnamed;

/** Type token of the position/driverscoords body (PositionUpdateRequest). */
public final class DriverCoordsTypeToken extends ItemListBase<GeoPoint3> {
}
