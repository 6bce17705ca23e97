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
}
