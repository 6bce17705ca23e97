/*
 * Builds an identifier from a 10-byte array: 4 bytes of epoch seconds, 2 of leftover milliseconds,
 * 2 of a process-wide counter and 2 of the process id. The array is hex-encoded into 12-4-4 groups
 * and followed by 12 hex characters of the IdProvider's id. The result goes into the static value,
 * so each construction overwrites it for every instance, and toString returns the latest one, or
 * null before any construction.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class InstallationId {
    public static final AtomicLong sequence = new AtomicLong(0);

    public static String value = null;

    public static byte[] shortBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) x);
        // Setting the order after putShort has no effect on bytes already written. ByteBuffer is
        // big-endian by default, so the high byte comes first either way.
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    public InstallationId(IdProvider idProvider) {
        byte[] bytes = new byte[10];

        long millis = (new Date()).getTime();
        // For millis 5123 this gives 5 seconds and a remainder of 123. Seconds are later truncated
        // to 32 bits by the int cast.
        long intValue = millis / 1000;
        long rest = (millis % 1000);

        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt((int) intValue);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] bigEndian = buffer.array();
        System.arraycopy(bigEndian, 0, bytes, 0, 4);

        byte[] restBytes = shortBytes(rest);
        System.arraycopy(restBytes, 0, bytes, 4, 2);

        // incrementAndGet makes the first counter value 1. Only the low 16 bits survive, so 65537
        // is written as 1.
        byte[] seqBytes = shortBytes(sequence.incrementAndGet());
        System.arraycopy(seqBytes, 0, bytes, 6, 2);

        // Only the low 16 bits of the process id are kept.
        byte[] pidBytes = shortBytes((short) android.os.Process.myPid());
        System.arraycopy(pidBytes, 0, bytes, 8, 2);

        String androidIdHex = ResourceUtils.hexOf(idProvider.getId());

        String bytesHex = ResourceUtils.hexOfBytes(bytes);

        StringBuilder sb = new StringBuilder();
        // Needs at least 20 hex characters here and 12 in androidIdHex. Shorter strings throw
        // StringIndexOutOfBoundsException.
        sb.append(bytesHex.substring(0, 12));
        sb.append("-");
        sb.append(bytesHex.substring(12, 16));
        sb.append("-");
        sb.append(bytesHex.subSequence(16, 20));
        sb.append("-");
        sb.append(androidIdHex.substring(0, 12));

        // Locale.US keeps the upper-casing independent of the device locale.
        value = String.format(Locale.US, sb.toString(), value).toUpperCase(Locale.US);
    }

    @Override
    public String toString() {
        return value;
    }
}
