package unnamed;

/**
 * A zip local header as ZipHeaderParser reads it: the entry's path, compressed size and method,
 * whether the header was still incomplete (inline), whether the bytes were no local file header
 * at all (unsupported), and the header's raw bytes.
 */
public final class ZipEntryHeader {
    public final String path;
    public final long size;
    public final int method;
    public final boolean inline;
    public final boolean unsupported;
    public final byte[] data;

    public ZipEntryHeader(String path, long size, int method, boolean inline, boolean unsupported, byte[] data) {
        this.path = path;
        this.size = size;
        this.method = method;
        this.inline = inline;
        this.unsupported = unsupported;
        this.data = data;
    }

    /** A local file entry whose data follows the header. */
    public boolean isStreamed() {
        return !unsupported;
    }

    /** No data follows the header (a directory or an empty file). */
    public boolean isEmpty() {
        return size == 0;
    }
}
