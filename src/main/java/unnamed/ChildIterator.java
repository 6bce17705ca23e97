package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a view group's children in index order; remove takes the last returned child out.
 */
public final class ChildIterator implements Iterator<View> {
    private final ViewGroup group;
    private int index;

    public ChildIterator(ViewGroup group) {
        this.group = group;
    }

    @Override
    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public View next() {
        View child = group.getChildAt(index++);
        if (child == null) {
            throw new NoSuchElementException();
        }
        return child;
    }

    @Override
    public void remove() {
        group.removeViewAt(--index);
    }
}
