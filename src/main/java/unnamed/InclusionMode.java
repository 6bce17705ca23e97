/*
 * Two-value switch, EXCLUDE or INCLUDE, carrying no further state or behaviour.
 */
package unnamed;

public enum InclusionMode {
    EXCLUDE, INCLUDE
}
