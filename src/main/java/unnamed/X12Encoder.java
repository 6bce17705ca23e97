package unnamed;

public final class X12Encoder extends C40Encoder {

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();

        while (context.hasMoreChars()) {
            char c = context.getCurrentChar();
            context.position++;

            encodeChar(c, buffer);
            if (buffer.length() % 3 == 0) {
                C40Encoder.writeTriple(context, buffer);
                int nextMode = Preconditions.lookAheadTest(context.message, context.position, 3);

                if (nextMode != 3) {
                    context.encodingMode = 0;
                    break;
                }
            }
        }
        endEncoding(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        switch (c) {
            case '\r':
                sb.append('\u0000');
                return 1;
            case ' ':
                sb.append('\u0003');
                return 1;
            case '*':
                sb.append('\u0001');
                return 1;
            case '>':
                sb.append('\u0002');
                return 1;
        }

        if (c >= '0' && c <= '9') {
            sb.append((char) (c - '0' + 4));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 'A' + 14));
        } else {
            Preconditions.unexpectedChar(c);
            throw null;
        }
        return 1;
    }

    @Override
    public void endEncoding(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int i = context.lastLayout.getDataCapacity() - context.getCodewordCount();

        int length = buffer.length();
        context.position -= length;

        if (context.getRemainingCount() > 1 || i > 1 || context.getRemainingCount() != i) {
            context.codewords.append((char) 254);
        }

        if (context.encodingMode < 0) {
            context.encodingMode = 0;
        }
    }

    @Override
    public int getModeId() {
        return 3;
    }
}
