package unnamed;

/**
 * Other name of RequestBody built from bytes: writes byteCount bytes of content from offset.
 */
public class ByteArrayRequestBody extends RequestBody {
    public ByteArrayRequestBody(byte[] content, MediaType mediaType, int byteCount, int offset) {
        super(content, mediaType, byteCount, offset);
    }
}
