// Stand-in for protobuf-lite's UnknownFieldSchema as MessageFieldSerializer names it: the built
// UnknownFieldsHandler, with the MessageSet size under the name the copy calls.
package unnamed;

public abstract class UnknownFieldSchema<T, B> extends UnknownFieldsHandler<T, B> {
    public int getSerializedSizeAsMessageSet(T unknownFields) {
        return serializedSizeAsMessageSet(unknownFields);
    }
}
