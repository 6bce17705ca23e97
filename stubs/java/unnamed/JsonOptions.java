/*
 * Stand-in for the options of Crashlytics' report JSON encoder; the copies only hold it, and read
 * none of its members.
 */
package unnamed;

public final class JsonOptions {
}
