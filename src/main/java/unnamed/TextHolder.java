/*
 * Mutable single-field holder for a text value, null until set.
 */
package unnamed;

public class TextHolder {
    public String text;
}
