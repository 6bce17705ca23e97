/*
 * Empty final class with type parameters K and V and no members.
 */
package unnamed;

public final class MapHolder<K, V> {}
