package unnamed;

import com.google.firebase.firestore.QuerySnapshot;

/** The driver's booked orders (a snapshot of the booked_orders collection) as their number. */
public final class BookingCountMapper extends LambdaBase implements Function1<QuerySnapshot, Integer> {
    public static final BookingCountMapper instance = new BookingCountMapper();

    public BookingCountMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object snapshot) {
        return ((QuerySnapshot) snapshot).size();
    }
}
