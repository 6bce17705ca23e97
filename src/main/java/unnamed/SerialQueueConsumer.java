package unnamed;

/**
 * A Consumer which will always offer elements in its internal queue serially. This is useful if
 * elements are being offered asynchronously.
 */
public abstract class SerialQueueConsumer<T> implements Consumer<T> {
  public final Object lock;
  public ItemQueue<T> queue;
  public boolean draining;

  public SerialQueueConsumer(ItemQueue<T> source) {
    this.queue = source;
    this.lock = new Object();
  }

  @Override
  public void accept(T args) {
    T newArgs = args;
    final ItemQueue<T> queue;
    synchronized (lock) {
      // A null queue means processing has stopped for good, and later arguments are dropped.
      queue = this.queue;
      if (queue == null) {
        return;
      }
      // While another thread drains, the argument is queued for that thread instead of being
      // processed at the same time.
      if (draining) {
        queue.offer(args);
        return;
      } else {
        // Process the first message below
        draining = true;
      }
    }

    do {
      // process runs outside the lock, so threads offering items are not blocked.
      if (!tryProcess(newArgs)) {
        return;
      }

      // After processing the initial arg, drain the queue if others have accumulated.
      synchronized (lock) {
        // draining is cleared under the same lock that guards offer, so no item is left queued
        // with nobody draining.
        if (queue.isEmpty()) {
          // No more messages to process
          draining = false;
          return;
        }

        newArgs = queue.poll();
      }
    } while (true);
  }

  public final boolean tryProcess(T args) {
    if (!process(args)) {
      synchronized (lock) {
        draining = false;
        // A false result stops the consumer for good and drops any pending items.
        queue = null;
      }
      return false;
    }
    return true;
  }

  public abstract boolean process(T args);

  @Override
  public void clear() {
    synchronized (lock) {
      if (queue != null) {
        queue.clear();
      }
    }
  }
}
