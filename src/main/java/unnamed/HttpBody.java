package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The body of an HttpResponse, read in full: its bytes and content type. source() gives the text
 * decoded by the content type's charset (UTF-8 when it names none).
 */
public final class HttpBody {
    private final byte[] bytes;
    private final MediaType contentType;
    private boolean closed;

    public HttpBody(byte[] bytes, MediaType contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public MediaType contentType() {
        return contentType;
    }

    public long contentLength() {
        return bytes.length;
    }

    public Reader source() {
        return new InputStreamReader(byteStream(), charset());
    }

    public InputStream byteStream() {
        if (closed) throw new IllegalStateException("closed");
        return new ByteArrayInputStream(bytes);
    }

    public byte[] bytes() {
        return bytes.clone();
    }

    public String string() {
        return new String(bytes, charset());
    }

    private Charset charset() {
        return contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
    }

    public void close() {
        closed = true;
    }
}
