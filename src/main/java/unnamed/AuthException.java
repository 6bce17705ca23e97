package unnamed;

/**
 * A call that the server answered without success (or with no body to read).
 */
public class AuthException extends RuntimeException {
    public final HttpResponse response;

    public AuthException(HttpResponse response) {
        super("HTTP " + response.code + " " + response.message);
        this.response = response;
    }

    public int getCode() {
        return response.code;
    }
}
