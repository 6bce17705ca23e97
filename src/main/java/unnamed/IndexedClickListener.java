/*
 * Sends a fixed day index to a ShiftsListFragment's dayIndexSubject when a view is clicked. The
 * index given to the constructor both picks the branch and is the value sent.
 */
package unnamed;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;

    public IndexedClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    public final int index;

    @Override
    public final void onClick(View v) {
        // Only indexes 0 through 6 are handled. Any other index reaches throw null, which raises a
        // NullPointerException on click. The target must be a ShiftsListFragment, or the cast
        // fails; for example, index 3 sends 3.
        switch (this.index) {
            case 0: {
                ((ShiftsListFragment) this.target).dayIndexSubject.accept(0);
                return;
            }
            case 1: {
                ((ShiftsListFragment) this.target).dayIndexSubject.accept(1);
                return;
            }
            case 2: {
                ((ShiftsListFragment) this.target).dayIndexSubject.accept(2);
                return;
            }
            case 3: {
                ((ShiftsListFragment) this.target).dayIndexSubject.accept(3);
                return;
            }
            case 4: {
                ((ShiftsListFragment) this.target).dayIndexSubject.accept(4);
                return;
            }
            case 5: {
                ((ShiftsListFragment) this.target).dayIndexSubject.accept(5);
                return;
            }
            case 6: {
                ((ShiftsListFragment) this.target).dayIndexSubject.accept(6);
                return;
            }
        }
        throw null;
    }
}
