/*
 * Request whose method is fixed to POST. The scheme, authority, request factory and path go to
 * BaseRequest unchanged.
 */
package unnamed;

public class PostRequest extends BaseRequest {
    public PostRequest(String scheme, String authority, RequestFactory proxy, String path) {
        super(
                scheme,
                authority,
                proxy,
                HttpMethod2.POST,
                path
        );
    }
}
