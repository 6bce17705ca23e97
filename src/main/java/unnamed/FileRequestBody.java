/*
 * Sends a file as a request body, reporting the file's length and copying its bytes into the sink
 * on each write.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request body that streams a file's bytes.
 */
public final class FileRequestBody extends RequestBody {
    public final File file;

    public FileRequestBody(File file, MediaType mediaType) {
        // The parent gets an empty byte array, and both overrides read the file instead.
        super(new byte[0], mediaType, 0, 0);
        this.file = file;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // try-with-resources closes the file source even when the write fails.
        try (Source source = Okio.source(file)) {
            sink.writeAll(source);
        }
    }
}
