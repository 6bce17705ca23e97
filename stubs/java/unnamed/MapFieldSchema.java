// Stand-in for protobuf-lite's package-private MapFieldSchema interface as MapFieldHelper (its lite
// schema) implements it: how a message's map field is made, frozen, merged and sized.
package unnamed;

import java.util.Map;

public interface MapFieldSchema {
    Object makeImmutable(Object data);

    boolean isImmutable(Object data);

    Map<?, ?> asMap(Object data);

    MapEntryMetadata.Metadata<?, ?> getMetadata(Object data);

    Map<?, ?> asMapData(Object data);

    int computeSize(int fieldNumber, Object object, Object metadata);

    Object newEmptyMap(Object mapDefaultEntry);

    Object mergeFrom(Object destMapObject, Object srcMapObject);
}
