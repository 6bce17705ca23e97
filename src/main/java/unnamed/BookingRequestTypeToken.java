package unnamed;

/** Type token of the booking body. */
public final class BookingRequestTypeToken extends ItemListBase<BookingCreateRequest> {
}
