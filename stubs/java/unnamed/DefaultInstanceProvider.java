// Stand-in for the default message protobuf-lite's schemas are built over (MessageLite's default
// instance), as MessageFieldSerializer asks it for a new message's builder.
package unnamed;

public interface DefaultInstanceProvider {
    Object getDefaultInstance();
}
