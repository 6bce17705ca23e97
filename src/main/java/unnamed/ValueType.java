/*
 * Two kinds of value, NUMBER and STRING, with ordinals 0 and 1.
 */
package unnamed;

public enum ValueType {

    NUMBER, STRING
}
