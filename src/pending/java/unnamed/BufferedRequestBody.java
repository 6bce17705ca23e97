package unnamed;

import java.io.IOException;

public final class BufferedRequestBody extends RequestBody {

    public final Body content;

    public final MediaType mediaType;

    public BufferedRequestBody(Body content, MediaType mediaType) {
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    public long contentLength() {
        // The reported length comes from the content's size, so it must match what writeTo writes.
        return this.content.size();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(DataSink sink) throws IOException {
        sink.write(this.content);
    }
}
