package unnamed;

/**
 * Forwards every callback to the delegate listener.
 */
public abstract class DelegatingCallListener implements bx3 {

    /**
     * Each callback casts this to fy3$d$a$a, so a subclass of any other type fails with
     * ClassCastException.
     */
    @Override
    public void a(e04.a producer) {
        ((fy3$d$a$a) this).val$a.a(producer);
    }

    @Override
    public void b() {
        ((fy3$d$a$a) this).val$a.b();
    }

    @Override
    public void e(Headers headers) {
        ((fy3$d$a$a) this).val$a.e(headers);
    }

    @Override
    public String toString() {
        pr2 name = Objects2.toStringHelper(this);
        name.d("delegate", ((fy3$d$a$a) this).val$a);
        return name.toString();
    }
}
