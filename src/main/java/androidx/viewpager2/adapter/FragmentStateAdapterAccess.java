package androidx.viewpager2.adapter;

/**
 * The project's way into FragmentStateAdapter's package-private grace period and fragment
 * clean-up (used by the copy PendingUpdateRunnable).
 */
public final class FragmentStateAdapterAccess {
    private FragmentStateAdapterAccess() {
    }

    /** Ends the grace period, then removes the fragments that no longer have an item. */
    public static void endGracePeriod(FragmentStateAdapter adapter) {
        adapter.mIsInGracePeriod = false;
        adapter.gcFragments();
    }
}
