package unnamed;

/**
 * Stores one map click listener and adds no behaviour of its own.
 */
public final class ConfigHolder extends MapClickListenerStub {

    public final MapController.OnMapClickListener config;

    public ConfigHolder(MapController.OnMapClickListener config) {
        super();
        this.config = config;
    }

}
