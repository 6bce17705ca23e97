// Stand-in for Firestore's GrpcMetadataProvider as FirestoreClientContext holds it (its
// `serializer`): what adds the client's own headers to a call; FirebaseTokenProvider is the one kind.
package unnamed;

public interface ClientSerializer {
}
