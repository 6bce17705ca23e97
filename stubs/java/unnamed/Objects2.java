// Stand-in for Guava's MoreObjects as DelegatingCallListener names it: a to-string helper for an
// object (the built CommonChecks.toStringHelper).
package unnamed;

public final class Objects2 {
    private Objects2() {
    }

    public static ToStringFormatter toStringHelper(Object self) {
        return CommonChecks.toStringHelper(self);
    }
}
