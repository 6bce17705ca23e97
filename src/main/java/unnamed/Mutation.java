/*
 * Abstract base for a change aimed at the document identified by key and guarded by precondition.
 * Subclasses define how the change applies to a local view and to a remote document. The base adds
 * key-and-precondition equality, a hash over the same two fields, a text form and a check of the
 * target document's key.
 */
package unnamed;

public abstract class Mutation {

    public final TaskFilter key;
    public final Precondition precondition;

    public abstract Document applyToLocalView(Document maybeDoc, Snapshot mutationsSnapshot);

    public abstract Document applyToRemoteDocument(Document maybeDoc, Document mutationResult, Options2 trace);

    public Mutation(TaskFilter key, Precondition precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    public boolean isSameAs(Mutation other) {
        return this.key.equals(other.key) && this.precondition.equals(other.precondition);
    }

    public int computeHash() {
        int result = key.hashCode() * 31;
        return precondition.hashCode() + result;
    }

    public String describe() {
        StringBuilder stringBuilder = TextUtils2.newBuilder("key=").append(this.key);
        stringBuilder.append(", precondition=").append(this.precondition);
        return stringBuilder.toString();
    }

    public void verifyKey(Document maybeDoc) {
        if (maybeDoc != null) {
            // A null document passes; otherwise a key mismatch is handed to Checks.checkArgument
            // as a false condition with this message.
            Checks.checkArgument(maybeDoc.key.equals(this.key),
                    "Can only apply a mutation to a document with the same key");
        }
    }
}
