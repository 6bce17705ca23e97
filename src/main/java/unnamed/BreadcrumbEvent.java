package unnamed;

/** One breadcrumb: a short note of something the app did, with the time it was made. */
public final class BreadcrumbEvent {
    public final String message;
    public final long timestampMillis;

    public BreadcrumbEvent(String message, long timestampMillis) {
        this.message = message;
        this.timestampMillis = timestampMillis;
    }
}
