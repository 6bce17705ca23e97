/*
 * Declares one mapping from an int and a string to an int.
 */
package unnamed;

public interface StringIntMapper {
    int resolve(int i, String msg);
}
