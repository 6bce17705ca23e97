package unnamed;

/**
 * Function reference bound to a receiver, which subclasses read as boundReceiver.
 */
public abstract class BoundMethodReference extends FunctionReference {
    protected final Object boundReceiver;

    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.boundReceiver = receiver;
    }
}
