package unnamed;

import java.io.IOException;

/** The outcome of an enqueued HttpCall: a response (of any status) or the failure to get one. */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
