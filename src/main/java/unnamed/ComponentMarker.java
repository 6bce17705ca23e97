/*
 * Empty Module implementation with no members of its own.
 */
package unnamed;

public class ComponentMarker implements Module {
}
