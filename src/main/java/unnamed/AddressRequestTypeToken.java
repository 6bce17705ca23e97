package unnamed;

/** Type token of the address/bycoordinate2 body. */
public final class AddressRequestTypeToken extends ItemListBase<CoordinatesRequest> {
}
