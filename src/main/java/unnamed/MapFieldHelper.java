/*
 * Map-field operations over MapData objects. An isMutable flag marks a map as frozen, a merge
 * copies a frozen destination before writing to it, and computeSize sums the wire size of every
 * entry using the entry metadata. Arguments arrive as Object and are cast, so any other type
 * throws ClassCastException.
 */
package unnamed;

import java.util.Map;

public class MapFieldHelper implements MapFieldSchema {

  /**
   * Freezes the map in place by clearing the flag, and returns the same object rather than a copy.
   */
  @Override
  public Object makeImmutable(Object data) {
    ((MapData<?, ?>) data).isMutable = false;
    return data;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean isImmutable(Object data) {
    return !((MapData<?, ?>) data).isMutable;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Map<?, ?> asMap(Object data) {
    return (MapData<?, ?>) data;
  }

  @Override
  public MapEntryMetadata.Metadata<?, ?> getMetadata(Object data) {
    MapEntryMetadata<?, ?> ml = (MapEntryMetadata<?, ?>) data;
    return ml.metadata;
  }

  @Override
  public Map<?, ?> asMapData(Object data) {
    return (MapData<?, ?>) data;
  }

  @Override
  public int computeSize(int fieldNumber, Object object, Object metadata) {
    @SuppressWarnings("unchecked")
    MapData<Object, Object> mapData = (MapData<Object, Object>) object;
    @SuppressWarnings("unchecked")
    MapEntryMetadata<Object, Object> ml = (MapEntryMetadata<Object, Object>) metadata;

    // An empty map adds nothing, not even a tag.
    if (mapData.isEmpty()) {
      return 0;
    }

    int size = 0;
    for (Map.Entry<Object, Object> entry : mapData.entrySet()) {
      Object key = entry.getKey();
      Object value = entry.getValue();
      int entrySize = MapEntryMetadata.computeSerializedSize(ml.metadata, key, value);
      // Each entry is its own tagged, length-prefixed record. Two entries of 5 and 200 bytes cost
      // two tags plus varintSize(5) + 5 + varintSize(200) + 200.
      size += WireSizeUtils.tagSize(fieldNumber) + WireSizeUtils.varintSize(entrySize) + entrySize;
    }
    return size;
  }

  @Override
  public Object newEmptyMap(Object mapDefaultEntry) {
    // The argument is not used. The result is always a mutable copy of MapData.EMPTY.
    return MapData.EMPTY.newMutableCopy();
  }

  @Override
  public Object mergeFrom(Object destMapObject, Object srcMapObject) {
    @SuppressWarnings("unchecked")
    MapData<Object, Object> destMapData = (MapData<Object, Object>) destMapObject;

    @SuppressWarnings("unchecked")
    MapData<Object, Object> srcMapData = (MapData<Object, Object>) srcMapObject;

    // With an empty source, the destination is returned as it is, even if it is frozen.
    if (srcMapData.isEmpty()) {
      return destMapObject;
    }

    MapData<Object, Object> destMapDataCopy = destMapData;
    // A frozen destination is copied before putAll, so callers must keep the returned map, which
    // may not be the object passed in.
    if (!destMapDataCopy.isMutable) {
      destMapDataCopy = destMapDataCopy.newMutableCopy();
    }
    destMapDataCopy.ensureMutable();
    if (!srcMapData.isEmpty()) {
      destMapDataCopy.putAll(srcMapData);
    }
    return destMapDataCopy;
  }
}
