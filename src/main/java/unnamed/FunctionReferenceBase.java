/*
 * Mirrors FunctionReference's constructors one to one, adding nothing, so a subclass is a
 * FunctionReference and its untyped invoke calls, through Functions.bridge, whatever typed invoke
 * the subclass declares.
 */
package unnamed;

/**
 * Other name of FunctionReference.
 */
public abstract class FunctionReferenceBase extends FunctionReference {
    public FunctionReferenceBase(int arity) {
        super(arity);
    }

    public FunctionReferenceBase(int arity, Object receiver) {
        super(arity, receiver);
    }

    /**
     * The owner, name and signature go to Kotlin's FunctionReference without a receiver, which
     * becomes NO_RECEIVER.
     */
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
