/*
 * Adds the fragment to the given FragmentManager in a single transaction that is put on the back
 * stack and committed. The provider's size() is passed as the container view ID.
 */
package unnamed;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;

public final class FragmentTransactionRunner extends Lambda implements Function1<FragmentManager, Unit> {
    public final Fragment $fragment;
    public final TaskQueue2 $provider;

    @Override
    public Object invoke(Object o) {
        FragmentManager receiver = (FragmentManager) o;
        // Runs any queued transactions first, so earlier changes are applied before this add is
        // committed.
        receiver.executePendingTransactions();
        FragmentTransaction beginTransaction = receiver.beginTransaction();
        beginTransaction.add(this.$provider.size(), this.$fragment);
        // With a null name, the back stack entry lets back navigation undo the add.
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        return Unit.INSTANCE;
    }

    public FragmentTransactionRunner(TaskQueue2 receiver, Fragment fragment) {
        super(1);
        this.$provider = receiver;
        this.$fragment = fragment;
    }
}
