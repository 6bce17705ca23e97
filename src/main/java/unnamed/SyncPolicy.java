package unnamed;

/** How a synced configuration is applied. */
public class SyncPolicy {
}
