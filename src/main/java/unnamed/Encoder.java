package unnamed;

/**
 * One Data Matrix encodation (C40Encoder, X12Encoder): encodes the context's message from its
 * position on, and sets the context's mode when another encodation should take over.
 */
public interface Encoder {
    void encode(EncoderContext context);
}
