/*
 * Shared function returning true when a Bucket's items collection holds at least one element.
 */
package unnamed;

public final class NonEmptyPredicate extends Lambda implements Function1<Bucket, Boolean> {
    public static final NonEmptyPredicate instance = new NonEmptyPredicate();

    @Override
    public Object invoke(Object bucketObj) {
        Bucket bucket = (Bucket) bucketObj;
        return !bucket.items.isEmpty();
    }

    public NonEmptyPredicate() {
        super(1);
    }
}
