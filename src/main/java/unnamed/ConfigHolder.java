/*
 * Map click listener stub that only keeps the listener passed at construction.
 */
package unnamed;

public final class ConfigHolder extends MapClickListenerStub {

    public final MapWrapper.OnMapClickListener config;

    public ConfigHolder(MapWrapper.OnMapClickListener config) {
        super();
        this.config = config;
    }

}
