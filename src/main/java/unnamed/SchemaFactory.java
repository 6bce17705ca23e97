package unnamed;

/**
 * What makes protobuf's message schemas (MessageInfoFactoryChain). No code calls a member
 * of it, so it names none.
 */
public interface SchemaFactory {
}
