package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Replaces the top screen of the host with this one: the top back stack entry is popped, then the
 * screen is opened as a new entry.
 */
public final class PrioritizeAction extends Lambda<UnitValue> implements Function1<FragmentManager, UnitValue> {
    public final TaskQueue2 queue;
    public final BaseFragment screen;

    public PrioritizeAction(TaskQueue2 queue, BaseFragment screen) {
        super(1);
        this.queue = queue;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object p1) {
        FragmentManager host = (FragmentManager) p1;
        host.executePendingTransactions();
        if (host.getBackStackEntryCount() > 0) {
            host.popBackStackImmediate();
        }
        host.beginTransaction()
                .replace(queue.size(), screen)
                .addToBackStack(null)
                .commit();
        return UnitValue.INSTANCE;
    }
}
