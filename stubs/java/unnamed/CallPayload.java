// Stand-in for Play services' request of a remote call: the payload the call sends.
package unnamed;

public final class CallPayload {
    public final Object payload;

    public CallPayload(Object payload) {
        this.payload = payload;
    }
}
