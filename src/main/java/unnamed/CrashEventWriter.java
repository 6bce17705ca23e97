/*
 * Writes one nested protobuf-style message describing a process state. The status code, level,
 * start and end times, background flag and process type come from the values captured at
 * construction. The device model, manufacturer and product are read from Build each time writeTo
 * runs. Each string is turned into a byte key first.
 */
package unnamed;

import android.os.Build;

public class CrashEventWriter implements CrashController.Writer {

    public final int statusCode;
    public final int level;
    public final long startTime;
    public final long endTime;
    public final boolean isBackground;
    public final int processType;

    public CrashEventWriter(CrashController controller, int statusCode, String modelText, int level, long startTime, long endTime, boolean isBackground, int processType, String manufacturerText, String productText) {
        this.statusCode = statusCode;
        this.level = level;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isBackground = isBackground;
        this.processType = processType;
    }

    @Override
    public void writeTo(ProtoWriter writer) throws Exception {
        int statusCode = this.statusCode;
        String model = Build.MODEL;
        int level = this.level;
        long startTime = this.startTime;
        long endTime = this.endTime;
        boolean bg = this.isBackground;
        int procType = this.processType;
        String manufacturer = Build.MANUFACTURER;
        String platform = Build.PRODUCT;

        ByteKey modelKey = ProtoUtils.toByteKey(model);
        ByteKey platformKey = ProtoUtils.toByteKey(platform);
        ByteKey manufacturerKey = ProtoUtils.toByteKey(manufacturer);

        // Tag 9 with wire type 2 opens a length-delimited field, so the total byte size of the
        // inner fields has to be computed and written before any of them.
        writer.writeTag(9, 2);
        int size = ProtoWriter.computeInt32Size(3, statusCode);
        // A string field adds to the size only when ProtoUtils.toByteKey returned a non-null key.
        // The total must match the bytes written below, or the reader would misparse the enclosing
        // message.
        size += modelKey == null ? 0 : ProtoWriter.computeBytesSize(4, modelKey);
        size += ProtoWriter.computeUInt32Size(5, level);
        size += ProtoWriter.computeInt64Size(6, startTime);
        size += ProtoWriter.computeInt64Size(7, endTime);
        size += ProtoWriter.computeBoolSize(10, bg);
        size += ProtoWriter.computeUInt32Size(12, procType);
        size += manufacturerKey == null ? 0 : ProtoWriter.computeBytesSize(13, manufacturerKey);
        size += platformKey == null ? 0 : ProtoWriter.computeBytesSize(14, platformKey);

        writer.writeMessageSize(size);
        writer.writeInt32(3, statusCode);
        writer.writeBytes(4, modelKey);
        writer.writeUInt32(5, level);
        writer.writeInt64(6, startTime);
        writer.writeInt64(7, endTime);
        writer.writeBool(10, bg);
        writer.writeUInt32(12, procType);

        // Manufacturer and product are written only when present, in line with how their sizes
        // were counted.
        if (manufacturerKey != null) {
            writer.writeBytes(13, manufacturerKey);
        }

        if (platformKey != null) {
            writer.writeBytes(14, platformKey);
        }

    }

}
