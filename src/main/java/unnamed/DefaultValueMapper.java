package unnamed;

/**
 * Turns any error into a stream of the one default value.
 */
public final class DefaultValueMapper extends Lambda implements Function1 {
    public final Object defaultValue;

    public DefaultValueMapper(Object defaultValue) {
        super(1);
        this.defaultValue = defaultValue;
    }

    @Override
    public Object invoke(Object error) {
        return new ResultWrapper<>(defaultValue);
    }
}
