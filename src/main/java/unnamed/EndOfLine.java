package unnamed;

/**
 * The special node indicating the end of line; {@link #transition(char)} returns null
 * no matter what the next character is.
 */
public final class EndOfLine extends PatternNode {
    public EndOfLine() {
        super(null);
    }

    /**
     * Every character ends matching here, so no node follows.
     */
    @Override
    public PatternNode transition(char c) {
        return null;
    }

    @Override
    public String toString() {
        return "EOL";
    }
}
