/*
 * Callable that, when called, parses a composition from the held JSON stream under the given cache
 * key, so the parse can be submitted to an executor. Any exception reaches the caller of call.
 */
package unnamed;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamParseTask implements Callable {
    public final InputStream stream;
    public final String cacheKey;

    public StreamParseTask(InputStream inputStream, String str) {
        this.stream = inputStream;
        this.cacheKey = str;
    }

    @Override
    public Object call() throws Exception {
        return CompositionFactory.fromJsonStream(this.stream, this.cacheKey);
    }
}
