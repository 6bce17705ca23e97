// Stand-in for protobuf-lite's Internal.ProtobufList as ListFieldHelper names it: a repeated field's
// list that can be frozen, and copied to a writable one with room to grow.
package unnamed;

import java.util.List;

public final class ProtobufLists {
    private ProtobufLists() {
    }

    public interface MutableProtoList<E> extends List<E> {
        boolean isMutable();

        void makeImmutable();

        MutableProtoList<E> copyWithCapacity(int capacity);
    }
}
