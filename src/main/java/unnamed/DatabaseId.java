/*
 * Value type naming a database by project id and database name. Order, equality and hash all use
 * both fields, so they agree with each other. Each method reads both fields, so a null field
 * causes a NullPointerException.
 */
package unnamed;

public final class DatabaseId implements Comparable {
    public final String projectId;
    public final String databaseName;

    /**
     * @param projectId projectId for referred db
     * @param databaseName name of referred database
     */
    public DatabaseId(String projectId, String databaseName) {
        this.projectId = projectId;
        this.databaseName = databaseName;
    }

    @Override
    public int compareTo(Object o) {
        DatabaseId other = (DatabaseId) o;
        int cmp = projectId.compareTo(other.projectId);
        // The database name matters only on a tie. Comparing ("a", "x") with ("a", "y") gives
        // equal project ids, so the result is "x".compareTo("y"), which is negative.
        return cmp == 0 ? databaseName.compareTo(other.databaseName) : cmp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DatabaseId that = (DatabaseId) o;
        return projectId.equals(that.projectId) && databaseName.equals(that.databaseName);
    }

    @Override
    public int hashCode() {
        int result = projectId.hashCode();
        // Mixes both hashes, so equal ids always give equal hashes, as equals needs.
        result = 31 * result + databaseName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return TextUtils2.appendTwo(TextUtils2.newBuilder("DatabaseId(").append(projectId).append(", "), databaseName, ")");
    }
}
