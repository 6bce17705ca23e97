/*
 * Exposes a sub-range of another ByteSpan, with offsets relative to a_5 and every bound clamped
 * into [0, a.c()] by k.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ByteSpanWindow
        extends ByteSpan
{
    public final ByteSpan a;

    public final long a_5;
    public final long b;

    public ByteSpanWindow(ByteSpan a, long j, long j2)
    {
        this.a = a;
        this.a_5 = k(j);
        this.b = k((this.a_5 + j2));
    }

    @Override
    public final long c()
    {
        return this.b - this.a_5;
    }

    /**
     * Does nothing; the parent span a stays open.
     */
    @Override
    public final void close()
            throws IOException
    {
    }

    @Override
    public final InputStream f(long j, long j2)
            throws IOException
    {
        // Both ends are clamped to the parent's length, not to b, so a read running past the
        // window's end stops only at the end of the parent.
        long start = k((this.a_5 + j));
        long end = k((start + j2));
        return this.a.f(start, (end - start));
    }

    public final long k(long value)
    {
        // With a.c() of 100, ByteSpanWindow(a, 90, 20) gives a_5 = 90 and b = 100, so c() is 10.
        return (value < 0) ? 0 : ((value > this.a.c()) ? this.a.c() : value);
    }
}
