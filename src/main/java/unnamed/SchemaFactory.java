package unnamed;

/**
 * What makes protobuf's message schemas (MessageInfoFactoryChain). The first commit calls no member
 * of it, so it names none.
 */
public interface SchemaFactory {
}
