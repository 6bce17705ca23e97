/*
 * Five origins for loaded data: local, remote and three caches.
 */
package unnamed;

public enum DataSource {
    LOCAL,

    REMOTE,

    DATA_DISK_CACHE,

    RESOURCE_DISK_CACHE,

    MEMORY_CACHE,
}
