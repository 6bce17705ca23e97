/*
 * When run, calls FragmentStateAdapterAccess.endGracePeriod on the held ViewPager2 adapter, so
 * that this step can be scheduled as an ordinary Runnable.
 */
package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentStateAdapterAccess;

public class PendingUpdateRunnable implements Runnable {
    public final FragmentStateAdapter adapter;

    public PendingUpdateRunnable(FragmentStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        FragmentStateAdapterAccess.endGracePeriod(this.adapter);
    }
}
