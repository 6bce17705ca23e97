/*
 * Singleton that selects a ClientMapView's stream of map events. MapViewModel binds it so that map
 * moves reach its location subject.
 */
package unnamed;

public final class MapEventsMapper extends Lambda implements Function1<ClientMapView, Observable<? extends MapEvent>> {
    public static final MapEventsMapper INSTANCE = new MapEventsMapper();

    public MapEventsMapper() {
        super(1);
    }
    public final Observable<? extends MapEvent> invoke(ClientMapView profile) {
        return profile.mapEvents();
    }
}
