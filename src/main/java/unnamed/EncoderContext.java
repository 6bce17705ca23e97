/*
 * Holds the ISO-8859-1 message, the read position and the growing codeword buffer shared by the
 * encoding steps, and picks the smallest fitting symbol layout on demand. Callers advance position
 * and append to codewords, then call updateSymbolInfo to re-check that the codeword count still
 * fits lastLayout.
 */
package unnamed;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

/**
 * Holds and updates context as the input message is processed during the first step of encoding.
 */
public final class EncoderContext {

    public final String message;

    public SymbolShapeHint shapeMode;
    public int trailingCount;

    public final StringBuilder codewords;
    public int position;

    public int encodingMode;

    public Dimension symbolInfo;
    public Dimension lastSymbolInfo;
    public SymbolInfo lastLayout;

    /**
     * Each char becomes one byte; an unmappable character comes out as '?', so a '?' byte where
     * the input had no '?' means the message cannot be encoded and construction fails.
     */
    public EncoderContext(String msg) {
        byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(msgBinary.length);
        for (int i = 0, c = msgBinary.length; i < c; i++) {
            char ch = (char) (msgBinary[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.message = sb.toString();
        this.shapeMode = SymbolShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.encodingMode = -1;
    }

    /**
     * A new lookup happens only when no layout exists yet or len exceeds its data capacity, so the
     * layout only grows; with true, lookup throws instead of returning null when nothing fits.
     */
    public void updateSymbolInfo(int len) {
        if (this.lastLayout == null || len > this.lastLayout.getDataCapacity()) {
            this.lastLayout = SymbolInfo.lookup(len, shapeMode, symbolInfo,
                            lastSymbolInfo, true);
        }
    }

    public void updateSymbolInfo() {
        updateSymbolInfo(getCodewordCount());
    }

    public int getCodewordCount() {
        return this.codewords.length();
    }

/** @return the remaining characters */
    public int getRemainingCount() {
        return message.length() - trailingCount - position;
    }

    public char getCurrentChar() {
        return message.charAt(position);
    }

    /**
     * Uses the same end bound as getRemainingCount, so it is true exactly when that count is above
     * zero.
     */
    public boolean hasMoreChars() {
        return position < (this.message.length() - this.trailingCount);
    }
}
