/*
 * Immutable record of a contact's kind, name, address and comment, each bound by its annotation to
 * a JSON key of the same name.
 */
package unnamed;

public final class ContactEntry {
  @JsonName("kind") private final String kind;
  @JsonName("name") private final String name;
  @JsonName("address") private final Address address;
  @JsonName("comment") private final String comment;

  public ContactEntry(final String kind, final String name, final Address address, final String comment) {
    this.kind = kind;
    this.name = name;
    this.address = address;
    this.comment = comment;
  }
}
