package unnamed;

/**
 * get always returns the same ComponentProvider3 given at construction.
 */
public final class ValueProvider4 implements Provider {
    public final ComponentProvider3 provider;

    public ValueProvider4(ComponentProvider3 componentProvider2) {
        this.provider = componentProvider2;
    }

    @Override
    public Object get() {
        return this.provider;
    }
}
