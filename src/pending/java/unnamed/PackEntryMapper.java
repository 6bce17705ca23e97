/*
 * Turns an HTTP response into News items: the body is parsed into OrderItems with the owner's
 * parser, and each item's fields are copied into a News with its date parsed and a final true
 * flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PackEntryMapper extends Lambda implements Function1<HttpResponse, List<? extends News>> {

    public final OrderRepository owner;

    @Override
    public final List<News> invoke(HttpResponse response) {
        Iterable<OrderItem> orders =
            JsonBodyParser.parseBody(owner.parser, response, new OrderItemsType(), true);

        // Pre-sized to the parsed collection's size, or 10 when the Iterable is not a Collection.
        List<News> destination =
            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orders, 10));

        // Keeps the parsed order, one News per item; an empty body list gives an empty result.
        for (OrderItem order : orders) {
            destination.add(new News(order.getId(),
                order.getTitle(),
                order.getText(),
                order.getImage(),
                Dates.parse(order.getDate(), 0, DateStyle.DEFAULT),
                order.getLink(),
                true));
        }
        return destination;
    }

    public PackEntryMapper(OrderRepository owner) {
        super(1);
        this.owner = owner;
    }
}
