package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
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

    @Test
    public void messageSetItemIsKeptAsUnknownFieldWhenParsed() throws Exception {
        Extensions message = new Extensions() {
        };
        MessageFieldSerializer<Extensions> schema =
                new MessageFieldSerializer<>(new UnknownFieldSetSchema2(), new LiteExtensionSchema(), () -> message);
        // item group: type id 100, message bytes {8, 1}, end of group
        byte[] item = {11, 16, 100, 26, 2, 8, 1, 12};
        schema.mergeFromBytes(message, item, 0, item.length, new DecodeState());
        assertEquals(1, message.unknownFields.count);
        assertEquals((100 << 3) | 2, message.unknownFields.tags[0]);
        assertEquals(ByteString.copyFrom(new byte[] {8, 1}), message.unknownFields.objects[0]);
    }
}
