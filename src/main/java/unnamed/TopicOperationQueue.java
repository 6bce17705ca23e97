/*
 * Restores a queue of topic operations saved in shared preferences as one comma-joined string.
 * fromPreferences builds the queue and, while holding the deque's lock, clears it. It then reads
 * the stored string and adds each non-empty entry in stored order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
    /**
     * Synchronized on itself while it is being loaded.
     */
    public final ArrayDeque<String> operations = new ArrayDeque<>();
    public final SharedPreferences prefs;
    public final String queueKey;
    public final String separator;
    public final Executor executor;

    // The given key is ignored; the queue always uses a fixed key and separator.
    public TopicOperationQueue(SharedPreferences preferences, String queueKey, Executor executor) {
        prefs = preferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    public static TopicOperationQueue fromPreferences(SharedPreferences preferences, String queueKey, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, "topic_operation_queue", executor);
        synchronized (queue.operations) {
            queue.operations.clear();
            String storedQueue = queue.prefs.getString(queue.queueKey, "");
            // The string is split only when it contains the separator. A stored value with no
            // comma, such as a lone entry, loads nothing.
            if (!TextUtils.isEmpty(storedQueue) && storedQueue.contains(queue.separator)) {
                // Limit -1 keeps trailing empty strings. For example, "a,,b," splits into a,
                // empty, b, empty, and the empty pieces are skipped below, leaving a and b.
                String[] split = storedQueue.split(queue.separator, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }

                int count = split.length;

                for (int index = 0; index < count; ++index) {
                    String operation = split[index];
                    if (!TextUtils.isEmpty(operation)) {
                        queue.operations.add(operation);
                    }
                }
            }
        }

        return queue;
    }
}
