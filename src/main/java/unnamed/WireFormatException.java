package unnamed;

import java.io.IOException;

/**
 * A protobuf message whose wire format is broken: an end-group tag that does not match its group,
 * or a wire type that does not exist.
 */
public class WireFormatException extends IOException {
    public WireFormatException(String message) {
        super(message);
    }

    public static WireFormatException invalidEndTag() {
        return new WireFormatException("Protocol message end-group tag did not match expected tag.");
    }

    public static WireFormatException truncatedMessage() {
        return new WireFormatException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    public static WireFormatException invalidWireType() {
        return new WireFormatException("Protocol message tag had invalid wire type.");
    }
}
