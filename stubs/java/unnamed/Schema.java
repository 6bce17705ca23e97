// Stand-in for protobuf-lite's package-private Schema interface as its MessageSet schema copy
// (MessageFieldSerializer) implements it: how one message type is made, compared, merged, written,
// parsed, frozen and sized.
package unnamed;

import java.io.IOException;

public interface Schema<T> {
    T newInstance();

    boolean equals(T message, T other);

    int hashCode(T message);

    void mergeFrom(T message, T other);

    void writeTo(T message, FieldWriter writer) throws IOException;

    void mergeFromBytes(T message, byte[] data, int position, int limit, DecodeState state) throws IOException;

    void makeImmutable(T message);

    int getSerializedSize(T message);

    boolean isInitialized(T message);
}
