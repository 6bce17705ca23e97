/*
 * Stand-in for Crashlytics' app call to its service (the base of the create and update calls,
 * PostRequest and PutRequest): sends the app's registration data with its method through the
 * request factory, to the service's address (the endpoint, when the app names one, else the url).
 */
package unnamed;

public abstract class BaseRequest {
    public final String endpoint;
    public final String url;
    public final RequestFactory requestFactory;
    public final HttpMethod2 method;
    public final String version;

    public BaseRequest(String endpoint, String url, RequestFactory requestFactory, HttpMethod2 method, String version) {
        this.endpoint = endpoint;
        this.url = url;
        this.requestFactory = requestFactory;
        this.method = method;
        this.version = version;
    }

    /** True when the service took the app's data. */
    public boolean send(AppRequestData data, boolean displayAppName) {
        return requestFactory.send(method, address(), data);
    }

    /** The service's address: the endpoint, when the app names one, else the url. */
    public String address() {
        return endpoint == null || endpoint.isEmpty() ? url : endpoint;
    }
}
