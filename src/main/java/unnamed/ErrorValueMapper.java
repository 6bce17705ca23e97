package unnamed;

/**
 * Turns an error into a stream of the one value that valueSupplier gives for it.
 */
public final class ErrorValueMapper extends Lambda implements Function1 {
    public final Function1 valueSupplier;

    public ErrorValueMapper(Function1 valueSupplier) {
        super(1);
        this.valueSupplier = valueSupplier;
    }

    @Override
    public Object invoke(Object error) {
        return new ResultWrapper<>(valueSupplier.invoke(error));
    }
}
