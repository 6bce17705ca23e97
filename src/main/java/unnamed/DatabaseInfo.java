/*
 * Immutable connection settings for a database: its id, persistence key, host and SSL flag.
 */
package unnamed;

public final class DatabaseInfo {
    public final DatabaseId databaseId;
    public final String host;
    public final String persistenceKey;
    public final boolean sslEnabled;

    public DatabaseInfo(DatabaseId databaseId, String str, String str2, boolean z) {
        this.databaseId = databaseId;
        this.persistenceKey = str;
        this.host = str2;
        this.sslEnabled = z;
    }

    @Override
    public String toString() {
        // The text shows only databaseId and host; persistenceKey and sslEnabled are left out.
        StringBuilder builder = TextUtils2.newBuilder("DatabaseInfo(databaseId:");
        builder.append(this.databaseId);
        builder.append(" host:");
        return TextUtils2.appendTwo(builder, this.host, ")");
    }
}
