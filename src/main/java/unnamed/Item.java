package unnamed;

/**
 * The transport context of an event: the backend that sends it, the backend's extras and the
 * priority it is sent with. ItemImpl is its value class.
 */
public abstract class Item {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    /**
     * A new builder starts at Priority.DEFAULT with no extras.
     */
    public static Builder builder() {
        ItemImpl.ItemBuilder builder = new ItemImpl.ItemBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String backendName);

        public abstract Builder setPriority(Priority priority);

        public abstract Item build();
    }
}
