package unnamed;

import java.io.IOException;
import okio.BufferedSink;

/**
 * The body of an HttpRequest. Built from bytes (byteCount bytes from offset) it writes those; the
 * streaming bodies (BufferedRequestBody, files, multipart) override contentType, contentLength
 * and writeTo.
 */
public class RequestBody {
    public final byte[] content;
    public final MediaType mediaType;
    public final int byteCount;
    public final int offset;

    public RequestBody() {
        this(new byte[0], null, 0, 0);
    }

    public RequestBody(byte[] content, MediaType mediaType, int byteCount, int offset) {
        this.content = content;
        this.mediaType = mediaType;
        this.byteCount = byteCount;
        this.offset = offset;
    }

    public MediaType contentType() {
        return mediaType;
    }

    public long contentLength() throws IOException {
        return byteCount;
    }

    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
    }
}
