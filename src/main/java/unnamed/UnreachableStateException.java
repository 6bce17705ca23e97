/*
 * Unchecked exception with no message, thrown for a case the calling code treats as impossible.
 */
package unnamed;

public class UnreachableStateException extends RuntimeException {
    public UnreachableStateException() {}
}
