package unnamed;

/**
 * The element type that EventList holds; no code reads a member of it.
 */
public final class EventsResponse {
}
