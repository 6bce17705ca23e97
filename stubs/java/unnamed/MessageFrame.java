// Stand-in for the frame of headers a stream writes (writeHeaders): the headers it carries.
package unnamed;

public final class MessageFrame {
    public final Headers headers;

    public MessageFrame(Headers headers) {
        this.headers = headers;
    }
}
