/*
 * Immutable pairing of an integer code with a message string.
 */
package unnamed;

public final class TaggedValue {

    public final int code;

    public final String message;

    public TaggedValue(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
