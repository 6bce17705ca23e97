/*
 * Item list typed to EventsResponse, with no members beyond ItemListBase.
 */
package unnamed;

public final class EventList extends ItemListBase<EventsResponse> {
}
