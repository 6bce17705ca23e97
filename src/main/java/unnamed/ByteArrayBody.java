package unnamed;

/** A request body of bytes: byteCount bytes of content from offset. */
public class ByteArrayBody extends RequestBody {
    public ByteArrayBody(byte[] content, MediaType mediaType, int byteCount, int offset) {
        super(content, mediaType, byteCount, offset);
    }
}
