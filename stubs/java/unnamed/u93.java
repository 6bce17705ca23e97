// Stand-in for the holder of the header key that Firestore's call credentials set (shrunk name).
package unnamed;

public final class u93 {
    public static final kv3.f<String> a = new kv3.f<>("Authorization");

    private u93() {
    }
}
