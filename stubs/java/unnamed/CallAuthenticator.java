// Stand-in for gRPC's call credentials as Firestore's token callbacks use them: the call waiting for
// its headers, which fails with a status when no token comes.
package unnamed;

public final class CallAuthenticator {
    private CallAuthenticator() {
    }

    public static class Stream {
        /** The status the call failed with, or null while it waits. */
        public Status3 failure;

        public void fail(Status3 status) {
            failure = status;
        }
    }
}
