// Stand-in for gRPC's ClientStreamListener: what a call's stream reports to (messages ready, stream
// ready, headers read); only what the project's copies call.
package unnamed;

import java.io.InputStream;

public interface ClientStreamListener {
    /** Messages can be taken from the producer. */
    void a(MessageProducer producer);

    /** The stream is ready for more messages. */
    void b();

    /** The response headers were read. */
    void e(Headers headers);

    /** Gives the stream's next received message, or null when none is left. */
    interface MessageProducer {
        InputStream next();
    }
}
