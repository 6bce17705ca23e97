package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Calls a method of a class that may be missing at run time (the Facebook SDK copies' in-app
 * billing lookup), found through the context's class loader and kept in methodCache.
 */
public final class ReflectionHelper {
    /** The methods found so far, by class, method and parameter or argument types. */
    public static final HashMap<String, Method> methodCache = new HashMap<>();

    private ReflectionHelper() {
    }

    /**
     * Calls the static method methodName of className with args. With parameterTypes null the
     * method is the first of that name whose parameters take args. Returns null when the class or
     * the method is missing or the call fails.
     */
    public static Object invokeStaticMethod(Context context, String className, String methodName,
                                            Class<?>[] parameterTypes, Object[] args) {
        String key = cacheKey(className, methodName, parameterTypes, args);
        try {
            Method method;
            synchronized (methodCache) {
                method = methodCache.get(key);
                if (method == null) {
                    Class<?> type = Class.forName(className, false, context.getClassLoader());
                    method = parameterTypes != null ? type.getMethod(methodName, parameterTypes)
                            : findMethod(type, methodName, args);
                    if (method == null) {
                        return null;
                    }
                    methodCache.put(key, method);
                }
            }
            return method.invoke(null, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static String cacheKey(String className, String methodName,
                                   Class<?>[] parameterTypes, Object[] args) {
        StringBuilder key = new StringBuilder(className).append('#').append(methodName);
        if (parameterTypes != null) {
            key.append('(');
            for (Class<?> t : parameterTypes) {
                key.append(String.valueOf(t)).append(',');
            }
            key.append(')');
        } else if (args != null) {
            key.append('[');
            for (Object a : args) {
                key.append(a == null ? "null" : a.getClass().getName()).append(',');
            }
            key.append(']');
        }
        return key.toString();
    }

    private static Method findMethod(Class<?> type, String methodName, Object[] args) {
        for (Method method : type.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(methodName) || types.length != args.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                fits = args[i] == null ? !types[i].isPrimitive() : types[i].isInstance(args[i]);
            }
            if (fits) {
                return method;
            }
        }
        return null;
    }
}
