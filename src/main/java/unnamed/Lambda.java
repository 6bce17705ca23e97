package unnamed;

/**
 * Base of the app's lambda classes: Kotlin's Lambda with the given arity. Classes that declare only
 * a typed invoke (the compiler's bridge is not in the source) are reached through Functions.bridge.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }

    public Object invoke(Object p1) {
        return Functions.bridge(this, p1);
    }

    public Object invoke(Object p1, Object p2) {
        return Functions.bridge(this, p1, p2);
    }
}
