// Stand-in for Firestore's DatabaseInfo as FirestoreClientContext reads it: the database it talks to.
package unnamed;

public final class ConnectionInfo {
    public final DatabaseRef database;

    public ConnectionInfo(DatabaseRef database) {
        this.database = database;
    }
}
