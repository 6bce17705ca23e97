package unnamed;

/**
 * The video frame decoder whose byte-buffer source factory ByteBufferMediaDataSource is made by.
 * No code calls a member of either, so they name none.
 */
public final class MediaDecoder {
    public interface ByteBufferSourceFactory {
    }
}
