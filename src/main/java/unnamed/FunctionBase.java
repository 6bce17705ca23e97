/*
 * Each constructor passes its arguments straight to FunctionReference, so subclasses inherit its
 * untyped invoke(p1) and invoke(p1, p2), which reach the subclass's typed invoke through
 * Functions.bridge.
 */
package unnamed;

/**
 * Other name of FunctionReference.
 */
public abstract class FunctionBase extends FunctionReference {
    public FunctionBase(int arity) {
        super(arity);
    }

    public FunctionBase(int arity, Object receiver) {
        super(arity, receiver);
    }

    /**
     * With no receiver argument, FunctionReference supplies Kotlin's NO_RECEIVER, so the reference
     * is unbound.
     */
    public FunctionBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
