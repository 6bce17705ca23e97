package unnamed;

/**
 * The key translation that finds each key's value under the key itself (TreeSortedMap.Builder
 * takes values this way only).
 */
public final class IdentityOptions<K> implements AbstractSortedMap.Factory.AbstractOptions<K, K> {
}
