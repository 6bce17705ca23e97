/*
 * Runs fragment actions against the connected fragment's child FragmentManager. While no fragment
 * is connected, it buffers them in arrival order. Each EventChannel method wraps its request in a
 * Function1 and passes it to runOrQueue. setConnection supplies the fragment and replays the
 * buffer. size reports the configured maxSize, not the number of waiting actions.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;
import java.util.Queue;

public class PendingActionQueue implements EventChannel {
    /**
     * A LinkedList preserves FIFO order and is unbounded, so offer always accepts.
     */
    public final Queue<Function1<FragmentManager, UnitValue>> queue;
    public BaseFragment connection;

    public PendingActionQueue(int maxSize) {
        this.maxSize = maxSize;
        this.queue = new LinkedList<>();
    }

    @Override
    public void enqueue(BaseFragment event) {
        runOrQueue((Function1) new FragmentTransactionRunner(this, event));
    }

    @Override
    public void cancelTask(BaseDialogFragment event) {
        runOrQueue(new CancelTaskAction(event));
    }

    @Override
    public void clear() {
        runOrQueue(Flush.INSTANCE);
    }

    @Override
    public int size() {
        return maxSize;
    }

    @Override
    public void pause() {
        runOrQueue(RemoveFirstItemAction.INSTANCE);
    }

    @Override
    public void prioritize(BaseFragment event) {
        runOrQueue(new PrioritizeAction(this, event));
    }

    @Override
    public void retry(BaseFragment event) {
        runOrQueue(new RetryAction(this, event));
    }

    /**
     * With a connection, the action runs immediately on the calling thread. Without one, it waits
     * in the queue until setConnection, so calls made before attachment are deferred, not dropped.
     */
    public void runOrQueue(Function1<? super FragmentManager, UnitValue> event) {
        BaseFragment connection = this.connection;
        if (connection != null) {
            event.invoke(connection.getChildFragmentManager());
        } else {
            this.queue.offer((Function1<FragmentManager, UnitValue>) event);
        }
    }

    public final int maxSize;

    public PendingActionQueue(int maxSize, int mask) {
        // Bit 1 of the mask replaces maxSize with -1. For example, (10, 1) stores -1 and (10, 0)
        // stores 10.
        this((mask & 1) != 0 ? -1 : maxSize);
    }

    public final void setConnection(BaseFragment connection) {
        this.connection = connection;
        if (connection != null) {
            // Each polled action goes back through runOrQueue. Because connection is non-null
            // here, each one runs at once, in the original order.
            for (Function1<FragmentManager, UnitValue> action = this.queue.poll(); action != null; action = this.queue.poll()) {
                this.runOrQueue(action);
            }
        }
    }
}
