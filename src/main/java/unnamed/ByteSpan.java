package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A readable span of bytes (Play Core's asset pack data, a copy): c() is its length, f(start,
 * length) opens a stream over a part of it. Written from its one subclass, the window
 * ByteSpanWindow.
 */
public abstract class ByteSpan implements Closeable {
    public abstract long c();

    public abstract InputStream f(long j, long j2) throws IOException;
}
