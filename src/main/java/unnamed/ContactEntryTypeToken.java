package unnamed;

/** The type of a favourite address as the backend takes it (ContactEntry), for AddressSaveRequest's JSON. */
public final class ContactEntryTypeToken extends ItemListBase<ContactEntry> {
}
