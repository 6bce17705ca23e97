/*
 * Counts through a LongAdder reached by reflection, so this class still loads where LongAdder is
 * absent. The lookup runs once in the static block, and its outcome decides whether constructing
 * an instance succeeds.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * {@code Counter} backed by a {@code LongAdder} that is looked up and called through reflection.
 */
public final class ReflectiveLongAdder implements Counter {

    public static final Logger LOGGER = Logger.getLogger(ReflectiveLongAdder.class.getName());

    public static Constructor<?> constructor;
    public static Method addMethod;

    /**
     * This is non-null when the lookup failed, and each constructor call then throws this same
     * instance.
     */
    public static RuntimeException initError;

    static {
        Constructor<?> newConstructor;
        Method newAddMethod;
        Throwable error;
        try {
            Class<?> adderClass = Class.forName("java.util.concurrent.atomic.LongAdder");
            newAddMethod = adderClass.getMethod("add", long.class);
            // sum is looked up only to check that it exists. If it is missing, getMethod throws
            // and the whole lookup counts as failed.
            adderClass.getMethod("sum");
            Constructor<?> candidateConstructor = null;
            Constructor<?>[] constructors = adderClass.getConstructors();
            int count = constructors.length;

            // Picks the first public constructor with no parameters. If none is found,
            // candidateConstructor stays null.
            for (int i = 0; i < count; ++i) {
                Constructor<?> candidate = constructors[i];

                if (candidate.getParameterTypes().length == 0) {
                    candidateConstructor = candidate;
                    break;
                }
            }

            newConstructor = candidateConstructor;
            error = null;
        } catch (Throwable t) {
            error = t;
            newConstructor = null;
            newAddMethod = null;
            LOGGER.log(
                    Level.FINE, "LongAdder can not be found via reflection, this is normal for JDK7 and below", t);
        }
        // A missing no-argument constructor also counts as failure, giving a RuntimeException with
        // a null cause.
        if (error != null || newConstructor == null) {
            constructor = null;
            addMethod = null;
            initError = new RuntimeException(error);
        } else {
            constructor = newConstructor;
            addMethod = newAddMethod;
            initError = null;
        }
    }

    public final Object adder;

    public ReflectiveLongAdder() {
        RuntimeException error = initError;
        if (error != null) {
            throw error;
        }
        try {
            // initError was null, so constructor is non-null here, and each instance gets its own
            // adder.
            adder = constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void add(long amount) {
        try {
            // The long is boxed for invoke, and exceptions from the call are rethrown as unchecked
            // RuntimeException.
            addMethod.invoke(adder, amount);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
