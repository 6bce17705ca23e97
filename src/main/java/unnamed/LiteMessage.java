package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * A generated lite message as protobuf's schema code reaches it: each message answers the
 * operations of its schema through invokeMethod, and its class gives its default instance.
 */
public abstract class LiteMessage {
    /** The operations a schema asks of a message. */
    public enum Operation {
        NEW_MUTABLE_INSTANCE,
        BUILD_MESSAGE_INFO
    }

    public abstract Object invokeMethod(Operation operation, Object arg0, Object arg1);

    /** The default instance that a generated message class gives through its getDefaultInstance. */
    public static <T extends LiteMessage> T defaultInstanceOf(Class<T> type) {
        try {
            return type.cast(type.getMethod("getDefaultInstance").invoke(null));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Unable to get default instance for: " + type.getName(), e);
        }
    }
}
