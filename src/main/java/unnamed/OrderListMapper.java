/*
 * Maps a Firestore query snapshot to a list of bookings. Each document is parsed in order with
 * BookingRepository.parseBooking, using the captured repository.
 */
package unnamed;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class OrderListMapper extends Lambda implements Function1<QuerySnapshot, List<? extends BookingMessage>> {
    public final BookingRepository holder;

    public OrderListMapper(BookingRepository holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object invoke(Object p1) {
        QuerySnapshot snapshot = (QuerySnapshot) p1;
        List<DocumentSnapshot> documents = snapshot.getDocuments();
        // collectionSizeOrDefault presizes the list to the document count, with 10 used only when
        // the size isn't known; an empty snapshot yields an empty list.
        ArrayList bookings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));

        for (DocumentSnapshot document : documents) {
            bookings.add(BookingRepository.parseBooking(this.holder, document));
        }

        return bookings;
    }
}
