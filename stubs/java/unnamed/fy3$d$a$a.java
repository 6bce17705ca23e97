// Stand-in for the listener gRPC's InternalSubchannel wraps around each call's stream listener
// (shrunk name fy3$d$a$a): DelegatingCallListener forwards each callback to it, val$a.
package unnamed;

public final class fy3$d$a$a extends DelegatingCallListener {
    public final bx3 val$a;

    public fy3$d$a$a(bx3 delegate) {
        this.val$a = delegate;
    }
}
