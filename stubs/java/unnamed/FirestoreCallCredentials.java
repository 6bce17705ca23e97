// Stand-in for Firestore's FirestoreCallCredentials as its token callback copies reach it: the
// header key the credentials set.
package unnamed;

public final class FirestoreCallCredentials {
    public static final Headers.Key<String> AUTHORIZATION_HEADER = Headers.Key.of("Authorization", Headers.ASCII_MARSHALLER);

    private FirestoreCallCredentials() {
    }
}
