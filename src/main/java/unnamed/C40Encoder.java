package unnamed;

/**
 * C40 encoder
 *
 */
public class C40Encoder implements Encoder {

    public int getModeId() {
        return 1;
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder tempSb = new StringBuilder();
        while (context.hasMoreChars()) {
            char c = context.getCurrentChar();
            context.position++;

            int lastCharSize = encodeChar(c, tempSb);

            int unwrittenCharsSize = (tempSb.length() / 3) * 2;

            int curCodewordCount = context.getCodewordCount() + unwrittenCharsSize;
            context.updateSymbolInfo(curCodewordCount);
            int available = context.lastLayout.getDataCapacity() - curCodewordCount;

            if (!context.hasMoreChars()) {
                //Avoid having a single C40 value in the last triplet
                StringBuilder removed = new StringBuilder();
                if (tempSb.length() % 3 == 2) {
                    if (available < 2 || available > 2) {
                        lastCharSize = backtrack(context, tempSb, removed, lastCharSize);
                    }
                }
                while (tempSb.length() % 3 == 1 && (lastCharSize <= 3 && available != 1
                        || lastCharSize > 3)) {
                    lastCharSize = backtrack(context, tempSb, removed, lastCharSize);
                }
                break;
            }

            int count = tempSb.length();
            if (count % 3 == 0) {
                int newMode = Preconditions.lookAheadTest(context.message, context.position, getModeId());
                if (newMode != getModeId()) {
                    // Return to ASCII encodation, which will actually handle latch to new mode
                    context.encodingMode = 0;
                    break;
                }
            }
        }
        endEncoding(context, tempSb);
    }

    /**
     * Handle "end of data" situations
     *
     * @param context the encoder context
     * @param buffer  the buffer with the remaining encoded characters
     */
    public void endEncoding(EncoderContext context, StringBuilder buffer) {
        int unwrittenCharsSize = (buffer.length() / 3) * 2;
        int rest = buffer.length() % 3;

        int curCodewordCount = context.getCodewordCount() + unwrittenCharsSize;
        context.updateSymbolInfo(curCodewordCount);
        int available = context.lastLayout.getDataCapacity() - curCodewordCount;

        if (rest == 2) {
            buffer.append('\u0000'); //Shift 1
            while (buffer.length() >= 3) {
                writeTriple(context, buffer);
            }
            if (context.hasMoreChars()) {
                context.codewords.append('\u00fe'); //Unlatch
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length() >= 3) {
                writeTriple(context, buffer);
            }
            if (context.hasMoreChars()) {
                context.codewords.append('\u00fe'); // Unlatch
            }
            // else no unlatch
            context.position--;
        } else if (rest == 0) {
            while (buffer.length() >= 3) {
                writeTriple(context, buffer);
            }
            if (available > 0 || context.hasMoreChars()) {
                context.codewords.append('\u00fe'); // Unlatch
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        context.encodingMode = 0;
    }

    public final int backtrack(EncoderContext context, StringBuilder buffer, StringBuilder removed, int lastCharSize) {
        int count = buffer.length();
        buffer.delete(count - lastCharSize, count - lastCharSize + lastCharSize);
        context.position--;
        char c = context.getCurrentChar();
        lastCharSize = encodeChar(c, removed);
        context.lastLayout = null; //Cancel lookahead, we are not in the lookahead loop any more
        return lastCharSize;
    }

    public static void writeTriple(EncoderContext context, StringBuilder tempSb) {
        char int0 = tempSb.charAt(0);
        char int1 = tempSb.charAt(1);
        char int2 = tempSb.charAt(2);
        int value = (1600 * int0 + 40 * int1 + int2 + 1);
        char cw1 = (char) (value / 256);
        char cw2 = (char) (value % 256);
        String str = new String(new char[]{cw1, cw2});
        context.codewords.append(str);
        tempSb.delete(0, 3);
    }

    /**
     * Encode a single character
     *
     * @param c       the character to encode
     * @param buffer  the buffer the C40 values are appended to
     * @return the number of triplet values
     */
    public int encodeChar(char c, StringBuilder buffer) {
        int len = 0;
        if (c == ' ') {
            // space
            buffer.append('\3');
            len = 1;
        } else if (c >= '0' && c <= '9') {
            // 0-9
            buffer.append((char) (c - 48 + 4));
            len = 1;
        } else if (c >= 'A' && c <= 'Z') {
            buffer.append((char) (c - 65 + 14));
            len = 1;
        } else if (c < ' ') {
            // Shift 1
            buffer.append('\u0000');
            buffer.append(c);
            len = 2;
        } else if (c >= '!' && c <= '/') {
            buffer.append('\1');
            buffer.append((char) (c - 33));
            len = 2;
        } else if (c >= ':' && c <= '@') {
            buffer.append('\1');
            buffer.append((char) (c - 58 + 15));
            len = 2;
        } else if (c >= '[' && c <= '_') {
            buffer.append('\1');
            buffer.append((char) (c - 91 + 22));
            len = 2;
        } else if (c >= '`' && c <= '\u007f') {
            buffer.append('\2');
            buffer.append((char) (c - 96));
            len = 2;
        } else {
            buffer.append("");
            len = 2;
            len += encodeChar((char) (c - 128), buffer);
        }
        return len;
    }

}
