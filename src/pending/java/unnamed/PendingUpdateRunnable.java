package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class PendingUpdateRunnable implements Runnable {
    public final FragmentStateAdapter adapter;

    public PendingUpdateRunnable(FragmentStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        FragmentStateAdapter adapter = this.adapter;
        // The grace-period flag is cleared before gcFragments runs.
        adapter.mIsInGracePeriod = false;
        adapter.gcFragments();
    }
}
