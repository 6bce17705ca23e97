package unnamed;

/**
 * Base of the app's function references: Kotlin's FunctionReference, with the constructor forms
 * the references use (bound to a receiver or not).
 */
public abstract class FunctionReference extends kotlin.jvm.internal.FunctionReference {
    public FunctionReference(int arity) {
        super(arity);
    }

    public FunctionReference(int arity, Object receiver) {
        super(arity, receiver);
    }

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, NO_RECEIVER, owner, name, signature, flags);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    public Object invoke(Object p1) {
        return Functions.bridge(this, p1);
    }

    public Object invoke(Object p1, Object p2) {
        return Functions.bridge(this, p1, p2);
    }
}
