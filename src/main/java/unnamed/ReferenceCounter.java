/*
 * Tracks distinct references, calling onFirstReference when the set becomes non-empty and
 * onLastRelease when it empties.
 */
package unnamed;

import java.util.HashSet;

public abstract class ReferenceCounter<T> {
    public final HashSet<T> references = new HashSet<T>();

    /**
     * Repeated adds, or removals of an absent reference, fire nothing. E.g. add A, add A, remove A
     * fires each hook exactly once.
     */
    public final void setReferenced(T reference, boolean referenced) {
        int sizeBefore = references.size();
        if (referenced) {
            references.add(reference);
            if (sizeBefore == 0) {
                onFirstReference();
            }
        } else {
            if (references.remove(reference) && sizeBefore == 1) {
                onLastRelease();
            }
        }
    }

    public abstract void onFirstReference();
    public abstract void onLastRelease();
}
