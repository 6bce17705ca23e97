package androidx.recyclerview.widget;

import android.view.View;

/**
 * The project's way into RecyclerView's package-private child bookkeeping (used by the copy
 * RecyclerViewChildren).
 */
public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    /** Tells the RecyclerView, its adapter and its listeners that child is being detached. */
    public static void dispatchChildDetached(RecyclerView recyclerView, View child) {
        recyclerView.dispatchChildDetached(child);
    }
}
