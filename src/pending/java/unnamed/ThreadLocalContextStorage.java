package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ThreadLocalContextStorage extends Context.ContextStorage {

    public static final Logger  logger  = Logger.getLogger(ThreadLocalContextStorage.class.getName());
    public static final ThreadLocal<Context> storage = new ThreadLocal<>();

    @Override
    public void detach(Context toAttach, Context toDetach) {
        // A mismatch is only logged with a stack trace; the detach still goes ahead.
        if (this.current() != toAttach) {
            logger.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
        }

        // ROOT is stored as null, so current() maps both an empty slot and ROOT back to ROOT.
        if (toDetach != Context.ROOT) {
            storage.set(toDetach);
        } else {
            storage.set((Context)null);
        }

    }


    @Override
    public Context current() {
        Context current = storage.get();
        return (current == null ? Context.ROOT : current);
    }

    @Override
    public Context attach(Context toAttach) {
        // Returns the previous context; passing it to detach as toDetach restores it.
        Context current = this.current();
        storage.set(toAttach);
        return current;
    }
}
