// Stand-in for Firestore core's DocumentViewChange as SnapshotEventRaiser builds and reads it: a
// document and how it changed in a view.
package unnamed;

public final class DocumentChange {
    public enum Type { REMOVED, ADDED, MODIFIED, METADATA }

    public final Type type;
    public final Document document;

    public DocumentChange(Type type, Document document) {
        this.type = type;
        this.document = document;
    }
}
