package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class CacheWritingSource implements Source {
	public final BufferedSource source;
	public final CacheRequest canceler;
	public final BufferedSink sink;
	public boolean closed;

	public CacheWritingSource(BufferedSource source, CacheRequest canceler, BufferedSink sink) {
		this.source = source;
		this.canceler = canceler;
		this.sink = sink;
	}

	@Override
	public long read(Buffer out, long read_count) throws IOException {
		long count;
		try {
			count = this.source.read(out, read_count);
		} catch (IOException state) {
			// A read failure cancels the cache write once. The closed flag stops a later cancel or
			// sink close.
			if (!this.closed) {
				this.closed = true;
				this.canceler.abort();
			}

			throw state;
		}

		// End of stream closes the sink exactly once.
		if (count == -1L) {
			if (!this.closed) {
				this.closed = true;
				this.sink.close();
			}

			return -1L;
		} else {
			// Copy the bytes just read into the sink as well.
			long entryIndex = out.size() - count;
			// The new bytes sit at the end of out. For example, with size 100 after reading 30,
			// the copy starts at offset 70.
			out.copyTo(this.sink.buffer(), entryIndex, count);
			this.sink.flush();
			return count;
		}
	}

	@Override
	public void close() throws IOException {
		// If discard reports false within 100 ms, the cache write is cancelled. The source is
		// closed either way.
		if (!this.closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
			this.closed = true;
			this.canceler.abort();
		}

		this.source.close();
	}

	/**
	 * @return the timeout of the underlying source.
	 */
	@Override
	public Timeout timeout() {
		return this.source.timeout();
	}
}
