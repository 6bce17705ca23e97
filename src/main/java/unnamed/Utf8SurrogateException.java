package unnamed;

/**
 * A UTF-16 surrogate at the given index that has no partner, so the text has no UTF-8 form.
 */
public class Utf8SurrogateException extends IllegalArgumentException {
    public Utf8SurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
