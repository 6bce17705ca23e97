/*
 * Feeds two lists through DiffUtil using an item callback and writes the resulting updates as a
 * compact string. The test compares that string to show OrderDiffCallback treats identical order
 * lists as removed and reinserted rather than kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The list diff callbacks decide whether a list update keeps rows or replaces them. */
public class DiffCallbacksTest {

    /** Runs DiffUtil over two lists with the callback and records the updates, e.g. "-0x2 +0x2". */
    static String diff(DiffUtil.ItemCallback<Object> callback, List<?> before, List<?> after) {
        StringBuilder out = new StringBuilder();
        // The adapter Callback looks items up by position in both lists and defers both
        // comparisons to the given ItemCallback.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return before.size(); }
            @Override public int getNewListSize() { return after.size(); }
            @Override public boolean areItemsTheSame(int o, int n) { return callback.areItemsTheSame(before.get(o), after.get(n)); }
            @Override public boolean areContentsTheSame(int o, int n) { return callback.areContentsTheSame(before.get(o), after.get(n)); }
        }).dispatchUpdatesTo(new ListUpdateCallback() {
            // Each update is written as sign, position, x and count, and moves as >from:to. The
            // leading space on each is removed for the first entry by the final trim.
            @Override public void onInserted(int position, int count) { out.append(" +").append(position).append('x').append(count); }
            @Override public void onRemoved(int position, int count) { out.append(" -").append(position).append('x').append(count); }
            @Override public void onMoved(int from, int to) { out.append(" >").append(from).append(':').append(to); }
            @Override public void onChanged(int position, int count, @Nullable Object payload) { out.append(" ~").append(position).append('x').append(count); }
        });
        return out.toString().trim();
    }

    @Test
    public void orderPagesAreAlwaysReplaced() {
        // Identical lists a, b still give a removal of both rows at 0 and an insertion of both, so
        // the callback matches neither a with a nor b with b.
        assertEquals("-0x2 +0x2", diff(new OrderDiffCallback(), Arrays.asList("a", "b"), Arrays.asList("a", "b")));
    }
}
