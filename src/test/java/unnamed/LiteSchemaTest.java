package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.WireFormat;
import org.junit.Test;

/** The project's copies of protobuf-lite's schemas: sizes they count and bytes they parse. */
public class LiteSchemaTest {

    @Test
    public void mapFieldSizeCountsEachEntrysPayload() {
        MapData<Object, Object> map = new MapData<>();
        map.put("a", "b");
        MapEntryMetadata<String, String> entry = new MapEntryMetadata<>(
                new MapEntryMetadata.Metadata<>(WireFormat.FieldType.STRING, WireFormat.FieldType.STRING));
        // tag 1 + length 1 + entry (key: tag, length, "a"; value: tag, length, "b") 6 = 8
        assertEquals(8, new MapFieldHelper().computeSize(1, map, entry));
    }

}
