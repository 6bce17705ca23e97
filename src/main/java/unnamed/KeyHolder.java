/*
 * Holds a single string value, fixed at construction through the only constructor.
 */
package unnamed;

public final class KeyHolder {
    public final String value;

    public KeyHolder(String value) {
        this.value = value;
    }
}
