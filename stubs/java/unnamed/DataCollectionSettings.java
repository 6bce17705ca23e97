/*
 * Stand-in for Crashlytics' data collection settings, which AppRegistrar is given and keeps; it
 * reads none of their members.
 */
package unnamed;

public interface DataCollectionSettings {
}
