package unnamed;

/** A request body of bytes, under the name PhoneConfirmRequest uses. */
public final class ByteBody extends ByteArrayBody {
    public ByteBody(byte[] content, MediaType mediaType, int byteCount, int offset) {
        super(content, mediaType, byteCount, offset);
    }
}
