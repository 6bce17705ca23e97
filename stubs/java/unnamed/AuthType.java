// Stand-in for the Facebook SDK's auth type: the kind of sign-in a request asks for (sent as the
// auth_type parameter); only what the project's copies call.
package unnamed;

public final class AuthType {
    public final String value;

    public AuthType(String value) {
        this.value = value;
    }
}
