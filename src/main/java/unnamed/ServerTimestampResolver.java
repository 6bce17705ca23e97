/*
 * Encodes a pending server timestamp as a map value. applyOptions builds a map whose __type__ is
 * the string server_timestamp, whose __local_write_time__ is a Timestamp built from the options'
 * seconds and nanos, and which holds any previous value.
 */
package unnamed;

import com.google.protobuf.Timestamp;

public class ServerTimestampResolver implements ResultCombiner {
    public static final ServerTimestampResolver instance = new ServerTimestampResolver();

    /**
     * The second value always wins and the first is discarded.
     */
    @Override
    public DataStream merge(DataStream dataStream, DataStream dataStream2) {
        return dataStream2;
    }

    @Override
    public DataStream applyOptions(DataStream dataStream, Options2 options) {
        DataStream.Builder typeBuilder = DataStream.newBuilder();
        // copyOnWrite is called before each direct write to the builder's instance, as
        // protobuf-lite requires before that message is changed.
        typeBuilder.copyOnWrite();
        DataStream.setStringValue(typeBuilder.instance, "server_timestamp");
        DataStream typeValue = typeBuilder.build();
        DataStream.Builder localWriteTimeBuilder = DataStream.newBuilder();
        Timestamp.Builder timestampBuilder = Timestamp.newBuilder();
        timestampBuilder.setSeconds(options.seconds);
        timestampBuilder.setNanos(options.nanos);
        localWriteTimeBuilder.copyOnWrite();
        DataStream.setTimestampValue(localWriteTimeBuilder.instance, timestampBuilder.build());
        DataStream localWriteTime = localWriteTimeBuilder.build();
        MapValue.Builder mapValue = MapValue.newBuilder();
        mapValue.put("__type__", typeValue);
        mapValue.put("__local_write_time__", localWriteTime);
        // With no prior value the __previous_value__ key is left out entirely instead of being
        // stored as null.
        if (dataStream != null) {
            mapValue.put("__previous_value__", dataStream);
        }
        DataStream.Builder valueType = DataStream.newBuilder();
        valueType.setMapValue(mapValue);
        return valueType.build();
    }
}
