package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class CacheWritingSource implements DataSource {
	public final BufferedDataSource source;
	public final CacheWriteRequest canceler;
	public final BufferedDataSink sink;
	public boolean closed;

	public CacheWritingSource(BufferedDataSource source, CacheWriteRequest canceler, BufferedDataSink sink) {
		this.source = source;
		this.canceler = canceler;
		this.sink = sink;
	}

	@Override
	public long read(DataBuffer out, long read_count) throws IOException {
		long count;
		try {
			count = this.source.read(out, read_count);
		} catch (IOException state) {
			// A read failure cancels the cache write once. The closed flag stops a later cancel or
			// sink close.
			if (!this.closed) {
				this.closed = true;
				this.canceler.cancel();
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
			long entryIndex = out.size - count;
			// The new bytes sit at the end of out. For example, with size 100 after reading 30,
			// the copy starts at offset 70.
			out.copyTo(this.sink.buffer(), entryIndex, count);
			this.sink.flush();
			return count;
		}
	}

	@Override
	public void close() throws IOException {
		// If closeWithin reports false within 100 ms, the cache write is cancelled. The source is
		// closed either way.
		if (!this.closed && !Util.closeWithin(this, 100, TimeUnit.MILLISECONDS)) {
			this.closed = true;
			this.canceler.cancel();
		}

		this.source.close();
	}

	/**
	 * @return the timeout of the underlying source.
	 */
	@Override
	public IoTimeout timeout() {
		return this.source.timeout();
	}
}
