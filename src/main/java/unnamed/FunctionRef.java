/*
 * Forwards all four constructor forms unchanged to FunctionReference; a subclass gets the one- and
 * two-argument untyped invoke that reflectively calls its own typed invoke.
 */
package unnamed;

/**
 * Other name of FunctionReference.
 */
public abstract class FunctionRef extends FunctionReference {
    public FunctionRef(int arity) {
        super(arity);
    }

    public FunctionRef(int arity, Object receiver) {
        super(arity, receiver);
    }

    /**
     * Unbound form: FunctionReference fills the receiver slot with NO_RECEIVER.
     */
    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
