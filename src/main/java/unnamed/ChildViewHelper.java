package unnamed;

import android.view.View;

/** Child management of a RecyclerView, as RecyclerViewChildren provides it. */
public interface ChildViewHelper {

    /** The view group operations the helper works through. */
    interface Callback {
        View getChildAt(int index);

        int getChildCount();

        void removeChildAt(int index);
    }
}
