/*
 * Collects Startable children under this object's monitor and starts them in bulk. The collection
 * is created on the first add. start() marks the composite disposed and starts every detached
 * child; from then on addChild starts each new child at once and returns false. clearChildren
 * detaches the children without setting disposed, so later adds are still stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class CompositeDisposable implements Disposable {
    public Collection<Startable> children;
    public volatile boolean disposed;

    // Default-argument form: when bit 2 of the mask is set, start falls back to false.
    public static boolean removeChild(CompositeDisposable composite, Startable child, boolean start, int mask, Object marker) {
        boolean removeRes = false;

        // Example: mask 3 has bit 2 set, so the child is removed but not started even when true
        // was passed.
        if ((mask & 2) != 0) {
            start = false;
        }

        synchronized (composite) {
            Collection<Startable> children = composite.children;
            if (children != null) {
                removeRes = children.remove(child);
            }
        }

        // A child is started only if it was present and removed; a null collection or an absent
        // child gives false.
        if (removeRes && start) {
            child.start();
        }

        return removeRes;
    }

    public final boolean addChild(Startable child) {
        Collection<Startable> children;

        synchronized (this) {
            if (!disposed) {
                children = this.children;

                if (children == null) {
                    children = new ArrayList<>();
                    this.children = children;
                } else if (children.size() >= 32) {
                    children = this.children = new LinkedHashSet<>(children);
                }

                children.add(child);
                return true;
            }
        }

        child.start();
        return false;
    }

    public final boolean add(Startable child) {
        return addChild(child);
    }

    public final void clearChildren() {
        clearChildren(true);
    }

    public final void clearChildren(boolean start) {
        Collection<Startable> cache;

        synchronized (this) {
            Collection<Startable> children = this.children;
            cache = children;
            this.children = null;
        }

        if (cache != null) {
            // With start false the detached children are dropped unstarted.
            if (start) {
                cache = cache;
            } else {
                cache = null;
            }

            if (cache != null) {
                for (Startable r : cache) {
                    r.start();
                }
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return disposed;
    }

    @Override
    public void start() {
        Collection<Startable> cache;

        synchronized (this) {
            disposed = true;
            Collection<Startable> children = this.children;
            cache = children;
            this.children = null;
        }

        // Children are started after the monitor is released, so their start calls run without
        // this lock.
        if (cache != null) {
            for (Startable r : cache) {
                r.start();
            }
        }
    }

    // Default-argument form: when bit 1 of the mask is set, start falls back to true.
    public static void clearChildrenDefault(CompositeDisposable composite, boolean start, int mask, Object marker) {
        // Example: mask 1 with start false still starts the cleared children; mask 0 passes start
        // through.
        composite.clearChildren((mask & 1) != 0 ? true : start);
    }
}
