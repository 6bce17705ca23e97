// Stand-in for the stream library behind RefCountedStream (a copy of its internals): only what that copy calls.
package unnamed;

import java.io.IOException;

/**
 * A ByteStream that hands its calls on to another one.
 */
public class DelegatingStream implements ByteStream {
    public final ByteStream delegate;

    public DelegatingStream(ByteStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
