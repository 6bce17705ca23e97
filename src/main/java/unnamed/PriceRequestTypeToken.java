package unnamed;

/** Type token of the route body that orders/{id}/price takes (OrderPriceRequest, ChangeRouteRequest). */
public final class PriceRequestTypeToken extends ItemListBase<RouteRequest> {
}
