package unnamed;

public final class mz0 implements Provider2 {

    public static final class a {
        public static final mz0 a = new mz0();
    }

    /**
     * Always returns the same fixed event string. a.a holds one shared instance.
     */
    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }
}
