/*
 * Relays every constructor to FunctionReference with the same arguments; subclasses rely on the
 * inherited untyped invoke methods, which locate and call the subclass's typed invoke
 * reflectively.
 */
package unnamed;

/**
 * Other name of FunctionReference.
 */
public abstract class FunctionReferenceImpl extends FunctionReference {
    public FunctionReferenceImpl(int arity) {
        super(arity);
    }

    public FunctionReferenceImpl(int arity, Object receiver) {
        super(arity, receiver);
    }

    /**
     * Leaves the receiver out, so FunctionReference passes NO_RECEIVER and the reference is
     * unbound.
     */
    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReferenceImpl(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
