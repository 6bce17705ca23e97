// Stand-in for protobuf-lite's schema registry (Protobuf.getInstance()) as MessageFieldSerializer
// reaches it: the one instance, whose schema lookup the copy does not make.
package unnamed;

public final class ExtensionHolder {
    public static final ExtensionHolder INSTANCE = new ExtensionHolder();

    private ExtensionHolder() {
    }
}
