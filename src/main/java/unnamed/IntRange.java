package unnamed;

/**
 * Ints from first to last inclusive.
 */
public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0);
    /** The shared instance the companion stands for; the empty range. */
    public static final IntRange INSTANCE = EMPTY;

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
