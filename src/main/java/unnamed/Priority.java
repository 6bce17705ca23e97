/*
 * Three priority levels, declared DEFAULT, VERY_LOW, then HIGHEST.
 */
package unnamed;

public enum Priority {
    DEFAULT ,
    VERY_LOW ,
    HIGHEST;
}
