package unnamed;

/**
 * The answer of POST order/price/minimal (RouteApi's PriceRequestBuilder): the least price the
 * backend takes for the asked project, time and tariff. SelectItemMapper reads it through ListItemTypeToken.
 */
public final class ListItem {
    public final Integer getValue() {
        return value;
    }

    @JsonName("price")
    private Integer value;
}
