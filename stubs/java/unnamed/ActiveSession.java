// Stand-in for the Facebook SDK's current sign-in session: holds the one that is open, if any;
// no sign-in here opens one.
package unnamed;

public final class ActiveSession {
    private static volatile Object current;

    private ActiveSession() {
    }

    public static Object get() {
        return current;
    }

    public static void set(Object session) {
        current = session;
    }
}
