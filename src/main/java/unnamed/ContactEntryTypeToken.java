package unnamed;

/** Type token of a favourite address's body (AddressSaveRequest's POST favorites/addresses/{id}). */
public final class ContactEntryTypeToken extends ItemListBase<ContactEntry> {
}
