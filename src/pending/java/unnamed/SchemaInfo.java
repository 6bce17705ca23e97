package unnamed;

/**
 * Describes a message type: its default instance, its unknown fields, and whether it has
 * extensions.
 */
public interface SchemaInfo {
  boolean hasExtensions();

  MessageBase getDefaultInstance();
  UnknownFieldData getUnknownFields();
}
