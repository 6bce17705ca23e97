package unnamed;

/** The user's active order (the booking that BookingRepository holds). */
public interface ActiveRoute {
}
