package unnamed;

/**
 * Other name of Lambda.
 */
public abstract class ArityLambda<R> extends Lambda<R> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
