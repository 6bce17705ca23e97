/*
 * Interface for building, cancelling and submitting OkHttp requests, where createRequest turns a
 * Request.Builder into a Request.
 */
package unnamed;

import okhttp3.Request;

public interface RequestBridge {

    Request createRequest(Request.Builder request);

    void cancelRequest(Request request);

    void submitRequest(Request request);
}
