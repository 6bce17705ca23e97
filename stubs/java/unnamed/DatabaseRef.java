// Stand-in for Firestore's DatabaseId as FirestoreClientContext reads it: a project and a database.
package unnamed;

public final class DatabaseRef {
    public final String projectId;
    public final String databaseName;

    public DatabaseRef(String projectId, String databaseName) {
        this.projectId = projectId;
        this.databaseName = databaseName;
    }
}
