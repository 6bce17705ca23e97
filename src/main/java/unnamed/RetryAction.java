package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Makes the screen the new root of the host: every back stack entry is popped, then the screen
 * is opened as the only entry.
 */
public final class RetryAction extends Lambda<UnitValue> implements Function1<FragmentManager, UnitValue> {
    public final TaskQueue2 queue;
    public final BaseFragment screen;

    public RetryAction(TaskQueue2 queue, BaseFragment screen) {
        super(1);
        this.queue = queue;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object p1) {
        FragmentManager host = (FragmentManager) p1;
        host.executePendingTransactions();
        if (host.getBackStackEntryCount() > 0) {
            host.popBackStackImmediate(host.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        host.beginTransaction()
                .replace(queue.size(), screen)
                .addToBackStack(null)
                .commit();
        return UnitValue.INSTANCE;
    }
}
