package unnamed;

/**
 * A Firestore document as the local view keeps it, known by its key.
 */
public class Document {
    public final TaskFilter key;

    public Document(TaskFilter key) {
        this.key = key;
    }
}
