/*
 * Read-only view of a protobuf message type: its extensions flag, default instance and unknown
 * fields.
 */
package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSetLite;

public interface SchemaInfo {
  boolean hasExtensions();

  MessageLite getDefaultInstance();
  UnknownFieldSetLite getUnknownFields();
}
