package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * UTF-8 encoding, validation and decoding done with plain array access (Utf8.processor).
 * encodeIntoBytes validates bytes[index, limit) after the bytes a previous call left pending
 * (packed into state as Utf8.incompleteState packs them): 0 when everything read is complete and
 * well formed, -1 when it is malformed, else the packed state of a sequence cut off at the end.
 */
public class SafeUtf8Processor extends Utf8Codec {

    @Override
    public int encodeCharSequence(CharSequence in, byte[] out, int offset, int length) {
        int limit = offset + length;
        int position = offset;
        int count = in.length();
        for (int i = 0; i < count; i++) {
            char c = in.charAt(i);
            int codePoint = c;
            int size;
            if (c < 0x80) {
                size = 1;
            } else if (c < 0x800) {
                size = 2;
            } else if (!Character.isSurrogate(c)) {
                size = 3;
            } else {
                if (!Character.isHighSurrogate(c) || i + 1 >= count
                        || !Character.isLowSurrogate(in.charAt(i + 1))) {
                    throw new Utf8SurrogateException(i, count);
                }
                codePoint = Character.toCodePoint(c, in.charAt(++i));
                size = 4;
            }
            if (position + size > limit) {
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
            }
            switch (size) {
                case 1:
                    out[position++] = (byte) codePoint;
                    break;
                case 2:
                    out[position++] = (byte) (0xC0 | (codePoint >>> 6));
                    out[position++] = (byte) (0x80 | (codePoint & 0x3F));
                    break;
                case 3:
                    out[position++] = (byte) (0xE0 | (codePoint >>> 12));
                    out[position++] = (byte) (0x80 | ((codePoint >>> 6) & 0x3F));
                    out[position++] = (byte) (0x80 | (codePoint & 0x3F));
                    break;
                default:
                    out[position++] = (byte) (0xF0 | (codePoint >>> 18));
                    out[position++] = (byte) (0x80 | ((codePoint >>> 12) & 0x3F));
                    out[position++] = (byte) (0x80 | ((codePoint >>> 6) & 0x3F));
                    out[position++] = (byte) (0x80 | (codePoint & 0x3F));
                    break;
            }
        }
        return position;
    }

    @Override
    public int encodeIntoBytes(int state, byte[] bytes, int index, int limit) {
        byte[] input = bytes;
        int start = index;
        if (state != 0) {
            // The bytes still pending from the previous call come first.
            byte[] pending = pendingBytes(state);
            input = new byte[pending.length + (limit - index)];
            System.arraycopy(pending, 0, input, 0, pending.length);
            System.arraycopy(bytes, index, input, pending.length, limit - index);
            start = 0;
            limit = input.length;
        }
        int position = start;
        while (position < limit) {
            int lead = input[position] & 0xFF;
            int size = sequenceLength(lead);
            if (size < 0) {
                return -1;
            }
            if (position + size > limit) {
                return Utf8.incompleteState(input, position + 1, limit);
            }
            if (decodeCodePoint(input, position, size) < 0) {
                return -1;
            }
            position += size;
        }
        return 0;
    }

    @Override
    public String decodeString(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException {
        if ((offset | length | (bytes.length - offset - length)) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                    "buffer length=" + bytes.length + ", index=" + offset + ", size=" + length);
        }
        StringBuilder text = new StringBuilder(length);
        int position = offset;
        int limit = offset + length;
        while (position < limit) {
            int size = sequenceLength(bytes[position] & 0xFF);
            int codePoint = size < 0 || position + size > limit ? -1 : decodeCodePoint(bytes, position, size);
            if (codePoint < 0) {
                throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
            }
            text.appendCodePoint(codePoint);
            position += size;
        }
        return text.toString();
    }

    /** How many bytes a sequence starting with this lead byte takes, or -1 for no valid lead byte. */
    private static int sequenceLength(int lead) {
        if (lead < 0x80) {
            return 1;
        } else if (lead >= 0xC2 && lead < 0xE0) {
            return 2;
        } else if (lead >= 0xE0 && lead < 0xF0) {
            return 3;
        } else if (lead >= 0xF0 && lead <= 0xF4) {
            return 4;
        }
        return -1;
    }

    /** The code point of a whole sequence, or -1 where it is overlong, a surrogate or out of range. */
    private static int decodeCodePoint(byte[] bytes, int position, int size) {
        int codePoint = bytes[position] & (size == 1 ? 0x7F : 0xFF >> (size + 1));
        for (int i = 1; i < size; i++) {
            int next = bytes[position + i] & 0xFF;
            if ((next & 0xC0) != 0x80) {
                return -1;
            }
            codePoint = (codePoint << 6) | (next & 0x3F);
        }
        int smallest = size == 1 ? 0 : size == 2 ? 0x80 : size == 3 ? 0x800 : 0x10000;
        if (codePoint < smallest || codePoint > Character.MAX_CODE_POINT
                || (codePoint >= Character.MIN_SURROGATE && codePoint <= Character.MAX_SURROGATE)) {
            return -1;
        }
        return codePoint;
    }

    /**
     * The one to three bytes a state holds: the lead byte in the low eight bits, a second byte
     * (inverted) in the next eight when the state is not negative or those bits are not all set,
     * and a third in the eight after that when the state is negative.
     */
    private static byte[] pendingBytes(int state) {
        byte first = (byte) state;
        int secondBits = (state >> 8) & 0xFF;
        if (state >= 0) {
            return new byte[] {first, (byte) ~secondBits};
        }
        if (secondBits == 0xFF) {
            return new byte[] {first};
        }
        return new byte[] {first, (byte) ~secondBits, (byte) (state >> 16)};
    }
}
