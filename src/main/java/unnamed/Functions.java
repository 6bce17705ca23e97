/*
 * Walks a function object's class chain for a declared, non-bridge invoke whose parameter count
 * matches and whose parameters are not all Object, then calls it reflectively; FunctionReference
 * and Function3 route their untyped invoke here.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Finds the typed invoke that a function class declares and calls it, as the bridge method that
 * the compiler would have made does.
 */
final class Functions {
    private Functions() {
    }

    static Object bridge(Object target, Object... args) {
        // Subclasses are searched before superclasses; if nothing matches by Object, the call ends
        // in AbstractMethodError, e.g. "Foo.invoke/2".
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals("invoke") || m.isBridge() || m.getParameterCount() != args.length) {
                    continue;
                }
                // All-Object invokes are skipped, since FunctionReference's own invoke(Object)
                // would call bridge again and recurse.
                boolean typed = false;
                for (Class<?> p : m.getParameterTypes()) {
                    typed |= p != Object.class;
                }
                if (!typed) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new AbstractMethodError(target.getClass().getName() + ".invoke/" + args.length);
    }
}
