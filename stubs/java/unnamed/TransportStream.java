// Stand-in for Firestore's AbstractStream as its header logger (HeadersLogger) reaches it: a
// stream's observer, which knows the stream it belongs to.
package unnamed;

public final class TransportStream {
    private TransportStream() {
    }

    public static class Listener {
        /** The stream this observer belongs to. */
        public final Object outer;

        public Listener(Object outer) {
            this.outer = outer;
        }
    }
}
