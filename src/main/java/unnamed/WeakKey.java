package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak map key that compares by the identity of its referent; equal to itself also after the
 * referent is collected, so it can be removed then.
 */
public final class WeakKey extends WeakReference<Throwable> {
    private final int hash;

    public WeakKey(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        if (this == other) {
            return true;
        }
        WeakKey key = (WeakKey) other;
        return hash == key.hash && get() == key.get();
    }
}
