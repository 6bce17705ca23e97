package unnamed;

/**
 * Hands its values to the EventStoreConfig constructor, which takes it along and keeps none of it.
 */
public final class EventStoreConfigBuilder {
}
