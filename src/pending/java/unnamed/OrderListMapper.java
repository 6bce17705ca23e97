package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OrderListMapper extends Lambda implements Function1<QuerySnapshot, List<? extends OrderItem>> {
    public final BookingRepository holder;

    public OrderListMapper(BookingRepository holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object invoke(Object p1) {
        QuerySnapshot snapshot = (QuerySnapshot) p1;
        List<OrderDocument> documents = snapshot.getDocuments();
        // Capacity is the document count, or 10 when documents is not a Collection.
        ArrayList bookings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));

        // One booking per document, in snapshot order. A parse failure propagates.
        for (OrderDocument document : documents) {
            bookings.add(BookingRepository.parseBooking(this.holder, document));
        }

        return bookings;
    }
}
