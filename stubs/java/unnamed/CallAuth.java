// Stand-in for gRPC's CallCredentials as DeferredCallStream extends it and TokenCallback holds it:
// the applier that the credentials hand the headers they worked out (start) or the failure they
// met (fail2).
package unnamed;

public final class CallAuth {
    private CallAuth() {
    }

    public abstract static class HeaderApplier {
        public abstract void start(Headers headers);

        public abstract void fail2(Status3 status);
    }
}
