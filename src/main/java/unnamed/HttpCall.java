/*
 * One HTTP request that can run blocking or with a callback and can be cancelled; Factory creates
 * calls from requests.
 */
package unnamed;

import java.io.IOException;

public interface HttpCall extends Cloneable {

    public interface Factory {

        HttpCall newCall(HttpRequest httpRequest);
    }

    HttpResponse execute() throws IOException;

    void cancel();

    void enqueue(HttpCallback callback);
}
