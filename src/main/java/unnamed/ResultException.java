package unnamed;

/**
 * A failed ApiRequest's response as an exception.
 */
public class ResultException extends BaseException {
    public final LoginResult response;

    public ResultException(LoginResult response, String message) {
        super(message);
        this.response = response;
    }
}
