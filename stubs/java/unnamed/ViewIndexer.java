// Stand-in for the Facebook SDK's codeless view indexer that Telemetry holds; nothing calls it.
package unnamed;

public final class ViewIndexer {
}
