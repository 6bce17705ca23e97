// Stand-in for protobuf-lite's UnsafeUtil as ListFieldHelper reads and writes fields with it: the
// JDK's Unsafe, at a field's offset in an object.
package unnamed;

import java.lang.reflect.Field;

public final class MemoryAccessor {
    public static final sun.misc.Unsafe unsafe = loadUnsafe();

    private MemoryAccessor() {
    }

    public static Object getObject(Object target, long offset) {
        return unsafe.getObject(target, offset);
    }

    private static sun.misc.Unsafe loadUnsafe() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
