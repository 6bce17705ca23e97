/*
 * Defines the per-type operations on messages of type T: creating, merging from a reader, a byte
 * range or another message, writing and sizing, comparing and hashing, checking initialization,
 * and freezing.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {
  int computeHashCode(T message);

  void mergeFrom(T message, MessageReader reader, ExtensionRegistry extensionRegistry) throws IOException;

  int getSerializedSize(T message);

  void mergeFromBytes(T message, byte[] data, int position, int limit, DecodeState state) throws IOException;

  void makeImmutable(T message);

  boolean isInitialized(T message);

  T newInstance();

  boolean equalsFor(T first, T second);

  void writeTo(T message, MessageWriter writer) throws IOException;

  void copyFrom(T target, T source);
}
