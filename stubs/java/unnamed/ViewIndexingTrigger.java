// Stand-in for the Facebook SDK's codeless shake trigger that Telemetry keeps; nothing calls it.
package unnamed;

public final class ViewIndexingTrigger {
}
