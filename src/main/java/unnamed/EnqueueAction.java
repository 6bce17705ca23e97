package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Opens the screen on top of the host's container, as a new back stack entry.
 */
public final class EnqueueAction extends Lambda<UnitValue> implements Function1<FragmentManager, UnitValue> {
    public final TaskQueue2 queue;
    public final BaseFragment screen;

    public EnqueueAction(TaskQueue2 queue, BaseFragment screen) {
        super(1);
        this.queue = queue;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object p1) {
        FragmentManager host = (FragmentManager) p1;
        host.executePendingTransactions();
        host.beginTransaction()
                .add(queue.size(), screen)
                .addToBackStack(null)
                .commit();
        return UnitValue.INSTANCE;
    }
}
