/*
 * Declares two parameterless boolean queries, a and b.
 */
package unnamed;

public interface lo1 {
    boolean a();

    boolean b();
}
