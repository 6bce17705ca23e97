/*
 * Flattens HTTP/2 headers into one array of alternating name and value byte arrays, so entry 2k is
 * a name and entry 2k+1 is its value. A value whose name ends in the binary suffix is replaced by
 * its decoded bytes. If such a value contains a comma, the method switches to a list so that one
 * header can become several name/value pairs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import okhttp3.internal.http2.Header;

public class HeaderCodec {
    static {
        Logger.getLogger(HeaderCodec.class.getName());
    }

    public static byte[][] encodeHeaders(List<Header> list) {
        // Each header takes two slots, so a list of 3 headers gives 6 entries.
        int count = list.size() * 2;
        byte[][] bs = new byte[count][];
        int i = 0;
        for (Header header : list) {
            int i2 = i + 1;
            bs[i] = header.name.toByteArray();
            i = i2 + 1;
            bs[i2] = header.value.toByteArray();
        }
        for (int i2 = 0; i2 < count; i2 += 2) {
            byte[] key = bs[i2];
            int valueIndex = i2 + 1;
            byte[] value = bs[valueIndex];
            if (ByteArrayUtil.endsWith(key, ByteArrayUtil.BIN_SUFFIX)) {
                for (int i3 = 0; i3 < value.length; i3++) {
                    if (value[i3] == ',') {
                        // A comma-separated binary value: split each binary header into one entry per part.
                        ArrayList<byte[]> result = new ArrayList<>(count + 10);
                        // Pairs before the current one are copied unchanged; any binary ones among
                        // them were already decoded in place by the outer loop.
                        for (int i4 = 0; i4 < i2; i4++) {
                            result.add(bs[i4]);
                        }
                        for (; i2 < count; i2 += 2) {
                            byte[] name = bs[i2];
                            byte[] values = bs[i2 + 1];
                            if (!ByteArrayUtil.endsWith(name, ByteArrayUtil.BIN_SUFFIX)) {
                                result.add(name);
                                result.add(values);
                            } else {
                                int start = 0;
                                // Letting end run up to values.length also emits the last segment,
                                // which has no trailing comma. For example, "a,b" yields segments
                                // a and b, and a trailing comma yields a final empty segment that
                                // is decoded as well.
                                for (int end = 0; end <= values.length; end++) {
                                    if (end == values.length || values[end] == ',') {
                                        byte[] decoded = BinaryValueCodec.DEFAULT.decode(new String(values, start, end - start, TextCharsets.DEFAULT));
                                        result.add(name);
                                        result.add(decoded);
                                        start = end + 1;
                                    }
                                }
                            }
                        }
                        return result.toArray(new byte[0][]);
                    }
                }
                bs[valueIndex] = BinaryValueCodec.DEFAULT.decode(new String(value, TextCharsets.DEFAULT));
            }
        }
        return bs;
    }
}
