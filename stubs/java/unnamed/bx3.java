// Stand-in for gRPC's ClientStreamListener under its shrunk name: what a call's stream reports to
// (messages ready, stream ready, headers read); only what the first commit's copies call.
package unnamed;

public interface bx3 {
    /** Messages can be taken from the producer. */
    void a(e04.a producer);

    /** The stream is ready for more messages. */
    void b();

    /** The response headers were read. */
    void e(Headers headers);
}
