// Stand-in for Guava's MoreObjects as DelegatingCallListener names it: a to-string helper for an
// object (the built CommonChecks.toStringHelper under the shrunk pr2).
package unnamed;

public final class Objects2 {
    private Objects2() {
    }

    public static pr2 toStringHelper(Object self) {
        return new pr2(CommonChecks.toStringHelper(self));
    }
}
