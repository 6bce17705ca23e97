/*
 * Checked exception that carries only an integer code; no message or cause is passed to the
 * superclass.
 */
package unnamed;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code) {
        this.code = code;
    }
}
