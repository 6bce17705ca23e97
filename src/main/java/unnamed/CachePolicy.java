/*
 * Three cache policy constants: USE_CACHE, SKIP_CACHE_LOOKUP and IGNORE_CACHE_EXPIRATION, in
 * ordinal order.
 */
package unnamed;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
