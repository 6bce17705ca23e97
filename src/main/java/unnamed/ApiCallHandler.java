package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * The connection to one API's client that a queued remote call runs on (RemoteCallRunner.execute;
 * a Matcher2 checks a call against it before it runs): the client the call is made on.
 */
public class ApiCallHandler<T extends Api.AnyClient> {
    public final T client;

    public ApiCallHandler(T client) {
        this.client = client;
    }
}
