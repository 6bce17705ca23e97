// Stand-in for protobuf-lite's GeneratedMessageLite as its copies (MessageFactoryProvider,
// UnknownFieldSetSchema2) use it: a message and the unknown fields it holds.
package unnamed;

public class GeneratedMessage {
    public UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
}
