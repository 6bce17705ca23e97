package unnamed;

public final class EventStoreDbNameFactory implements Provider2 {

    public static final class Holder {
        public static final EventStoreDbNameFactory INSTANCE = new EventStoreDbNameFactory();
    }

    /**
     * Always returns the same fixed event string. Holder.INSTANCE holds one shared instance.
     */
    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }
}
