/*
 * Mutation type meant only for transactions. Applying it to a remote or local document goes to
 * Checks.fail. equals, hashCode and toString use the base class helpers, and equals also requires
 * the exact same class.
 */
package unnamed;

public final class VerifyMutation extends Mutation {
    public VerifyMutation(TaskFilter taskFilter, Precondition precondition) {
        super(taskFilter, precondition);
    }

    @Override
    public Document applyToRemoteDocument(Document maybeDoc, Document mutableDocument, Options2 mutationResult) {
        Checks.fail("VerifyMutation should only be used in Transactions.");
        // Reached only if Checks.fail returns. It throws NullPointerException and ends the method
        // without a return value.
        throw null;
    }

    @Override
    public Document applyToLocalView(Document maybeDoc, Snapshot baseDoc) {
        Checks.fail("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override
    public int hashCode() {
        return computeHash();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass excludes subclasses, unlike instanceof.
        if (obj == null || VerifyMutation.class != obj.getClass()) {
            return false;
        }
        return isSameAs((VerifyMutation) obj);
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = StringBuilderUtils.newBuilder("VerifyMutation{");
        newBuilder.append(describe());
        newBuilder.append("}");
        return newBuilder.toString();
    }
}
