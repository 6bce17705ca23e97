/*
 * Pairs a task holder with a channel job as a ManagedChannel task; it adds no behaviour of its
 * own.
 */
package unnamed;

public final class TaskChannelAdapter extends ManagedChannel.Task {
    public final TaskHolder holder;
    public final ChannelJobs.Job job;

    public TaskChannelAdapter(TaskHolder holder, ChannelJobs.Job job) {
        this.holder = holder;
        this.job = job;
    }
}
