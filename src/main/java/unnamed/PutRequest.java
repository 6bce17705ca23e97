package unnamed;

/**
 * A BaseRequest fixed to HTTP PUT; all other arguments pass through unchanged.
 */
public class PutRequest extends BaseRequest {

    public PutRequest(String url, String token, RequestFactory headers, String content) {
        super(url, token, headers, HttpMethod2.PUT, content);
    }

}
