package unnamed;

/**
 * get always returns the same ComponentRegistrar given at construction.
 */
public final class ValueProvider4 implements Provider {
    public final ComponentRegistrar provider;

    public ValueProvider4(ComponentRegistrar componentProvider2) {
        this.provider = componentProvider2;
    }

    @Override
    public Object get() {
        return this.provider;
    }
}
