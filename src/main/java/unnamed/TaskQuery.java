package unnamed;

/**
 * A query over the documents of the collection at a path (the key a Pairing holds).
 */
public class TaskQuery {
    public final ResourcePath path;

    public TaskQuery(ResourcePath path) {
        this.path = path;
    }

    /** The query for every document of the collection at this path. */
    public static TaskQuery atPath(ResourcePath path) {
        return new TaskQuery(path);
    }

    /** The order of the query's documents: it has no order-by fields, so by their keys. */
    public java.util.Comparator<Document> getComparator() {
        return (left, right) -> left.key.path.compareTo(right.key.path);
    }
}
