// Stand-in for the channel's job type that TaskChannelAdapter pairs with a task holder; no copy
// calls a member of it.
package unnamed;

public final class ChannelJobs {
    private ChannelJobs() {
    }

    public interface Job {
    }
}
