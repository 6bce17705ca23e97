// Stand-in for gRPC's CallCredentials under its shrunk name; it holds only the metadata applier
// that Firestore's token callback copy calls.
package unnamed;

public final class yt3 {
    private yt3() {
    }

    /** Applies the headers worked out for a call. */
    public interface a {
        void a(kv3 headers);
    }
}
