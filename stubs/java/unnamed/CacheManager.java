/*
 * Stand-in for Crashlytics' settings cache, which AppRegistrar is given and keeps; it reads none
 * of its members.
 */
package unnamed;

public interface CacheManager {
}
