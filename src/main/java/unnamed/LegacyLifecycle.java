/*
 * Deprecated alias of Lifecycle that adds no members.
 */
package unnamed;

@Deprecated
public interface LegacyLifecycle extends Lifecycle {
}
