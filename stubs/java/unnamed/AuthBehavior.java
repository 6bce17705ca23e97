// Stand-in for the Facebook SDK's login behaviour: which ways of signing in a request allows;
// only what the project's copies call.
package unnamed;

public final class AuthBehavior {
    /** Whether the Facebook app may sign in for this app. */
    public final boolean allowsProxyAuth;

    public AuthBehavior(boolean allowsProxyAuth) {
        this.allowsProxyAuth = allowsProxyAuth;
    }
}
