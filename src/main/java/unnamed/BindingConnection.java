package unnamed;

/**
 * A connection that binds to a service: state 1 means binding is in progress; fail ends it with a
 * code and a reason.
 */
public abstract class BindingConnection {
    public int state;

    public abstract void fail(int code, String reason);
}
