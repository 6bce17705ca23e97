package unnamed;

/**
 * The connection the gRPC copies' stubs make their calls on; AbstractStub keeps one and calls
 * none of its members.
 */
public abstract class Channel {
}
