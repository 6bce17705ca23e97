// Stand-in for the document that a watch change reports for a key (Firestore's MutableDocument in
// a watch stream's change), as TargetRegistry keeps the latest one per key.
package unnamed;

public final class DocumentEntry {
    public final Document document;

    public DocumentEntry(Document document) {
        this.document = document;
    }
}
