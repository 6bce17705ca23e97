package unnamed;

/** Describes the client that provides the logged events. */
public abstract class ProviderInfo {
}
