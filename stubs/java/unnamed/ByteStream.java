// Stand-in for the stream library behind RefCountedStream (a copy of its internals): only what that copy calls.
package unnamed;

import java.io.Closeable;

/**
 * A stream of bytes that holds something open until it is closed.
 */
public interface ByteStream extends Closeable {
}
