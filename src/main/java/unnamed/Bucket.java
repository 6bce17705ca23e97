package unnamed;

import java.util.Collection;

/**
 * A group of items (NonEmptyPredicate keeps the buckets that hold any).
 */
public class Bucket {
    public final Collection<?> items;

    public Bucket(Collection<?> items) {
        this.items = items;
    }
}
