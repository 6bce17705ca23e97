package unnamed;

/** Seconds before another code may be asked for: by default, and on the alternate channels. */
public final class ResendDelays {
    @JsonName("default_delay")
    private long defaultDelay;
    @JsonName("alternate_delay")
    private long alternateDelay;

    public final long defaultDelay() {
        return defaultDelay;
    }

    public final long alternateDelay() {
        return alternateDelay;
    }
}
