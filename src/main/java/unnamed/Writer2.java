/*
 * Two-argument write callback over TValue and TContext that may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Writer2<TValue, TContext> {
    void write(TValue writer, TContext value) throws IOException;
}
