/*
 * Holds a fixed byte string and its media type as a request body, so the length, type and written
 * bytes all come from the same content every time.
 */
package unnamed;

import okio.BufferedSink;

import okio.ByteString;

import java.io.IOException;

public final class BufferedRequestBody extends RequestBody {

    public final ByteString content;

    public final MediaType mediaType;

    public BufferedRequestBody(ByteString content, MediaType mediaType) {
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    public long contentLength() {
        // The length is the byte count of the content, so it matches exactly what writeTo writes.
        return this.content.size();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content);
    }
}
