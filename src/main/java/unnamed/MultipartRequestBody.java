/*
 * Streams form or mixed multipart content: the content type passed to the superclass is the chosen
 * type with the boundary appended, and writeTo frames each Part in list order.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import okio.BufferedSink;
import okio.ByteString;

/**
 * A multipart body: each part framed by "--boundary", its headers and its body, closed by
 * "--boundary--". The content type carries the boundary.
 */
public final class MultipartRequestBody extends RequestBody {
    public static final MediaType DEFAULT_TYPE = MediaType.Companion.get("multipart/mixed");
    public static final MediaType FORM_TYPE = MediaType.Companion.get("multipart/form-data");

    public final ByteString boundary;
    public final MediaType type;
    public final List<Part> parts;

    public MultipartRequestBody(ByteString boundary, MediaType type, List<Part> parts) {
        // For example, form data with boundary xyz yields "multipart/form-data; boundary=xyz".
        super(new byte[0], MediaType.Companion.get(type + "; boundary=" + boundary.utf8()), 0, 0);
        this.boundary = boundary;
        this.type = type;
        this.parts = parts;
    }

    @Override
    public long contentLength() {
        // The length is not summed from the parts; -1 is returned instead.
        return -1L;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        for (Part part : parts) {
            sink.writeUtf8("--").write(boundary).writeUtf8("\r\n");
            sink.writeUtf8("Content-Disposition: ").writeUtf8(part.disposition).writeUtf8("\r\n");
            MediaType contentType = part.body.contentType();
            // A part whose body has no content type gets no Content-Type header line.
            if (contentType != null) {
                sink.writeUtf8("Content-Type: ").writeUtf8(contentType.toString()).writeUtf8("\r\n");
            }
            // The empty line ends the part's headers; the body follows it.
            sink.writeUtf8("\r\n");
            part.body.writeTo(sink);
            sink.writeUtf8("\r\n");
        }
        // With an empty parts list only this closing delimiter is written.
        sink.writeUtf8("--").write(boundary).writeUtf8("--\r\n");
    }

    public static final class Part {
        public final String disposition;
        public final RequestBody body;

        Part(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        /** A form field; quotes and line breaks in the names are escaped. */
        public static Part create(String name, String fileName, RequestBody body) {
            StringBuilder disposition = new StringBuilder("form-data; name=").append(quote(name));
            // A null fileName leaves out the filename parameter, e.g. name "title" gives
            // form-data; name="title".
            if (fileName != null) {
                disposition.append("; filename=").append(quote(fileName));
            }
            return new Part(disposition.toString(), body);
        }

        private static String quote(String value) {
            // Example: a"b becomes "a%22b". No replacement introduces characters that a later
            // replacement matches, so their order does not change the result.
            return '"' + value.replace("\n", "%0A").replace("\r", "%0D").replace("\"", "%22") + '"';
        }
    }
}
