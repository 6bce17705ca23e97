/*
 * Concrete NameResolver.Callback subclass that adds no members or overrides.
 */
package unnamed;

public class TransportHolder extends NameResolver.Callback {
}
