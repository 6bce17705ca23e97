package unnamed;

/**
 * The values of the source, each first handed to action (a doOnNext); an exception of the action
 * ends the stream with that error.
 */
public class PeekedSource<T> extends MapSource<T, T> {
    public PeekedSource(SubscribableSource<? extends T> source, Function1 action) {
        super(source, value -> {
            action.invoke(value);
            return value;
        });
    }
}
