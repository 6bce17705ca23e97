package unnamed;

/** Other name of the app's Lambda base (Kotlin's Lambda with an arity). */
public abstract class BaseLambda<R> extends Lambda<R> {
    public BaseLambda(int arity) {
        super(arity);
    }
}
