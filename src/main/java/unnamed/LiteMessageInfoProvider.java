/*
 * Supplies MessageInfo for LiteMessage subclasses by asking the class's default instance to build
 * it; isSupported applies the same assignability test that guards messageInfoFor.
 */
package unnamed;

public class LiteMessageInfoProvider implements MessageInfoProvider {
    public static final LiteMessageInfoProvider instance = new LiteMessageInfoProvider();

    @Override
    public MessageInfo messageInfoFor(Class<?> clazz) {
        if (!LiteMessage.class.isAssignableFrom(clazz)) {
            // Thrown before the try block, so callers get it unwrapped.
            throw new IllegalArgumentException(TextUtils2.newBuilder("Unsupported message type: ").append(clazz.getName()).toString());
        }
        try {
            return (MessageInfo) LiteMessage.defaultInstanceOf(clazz.asSubclass(LiteMessage.class)).invokeMethod(LiteMessage.Operation.BUILD_MESSAGE_INFO, null, null);
        } catch (Exception e) {
            // Any failure in the lookup or the build, including a result that is not a
            // MessageInfo, is rethrown with the class name and the original cause.
            throw new RuntimeException(TextUtils2.newBuilder("Unable to get message info for ").append(clazz.getName()).toString(), e);
        }
    }

    @Override
    public boolean isSupported(Class<?> clazz) {
        return LiteMessage.class.isAssignableFrom(clazz);
    }
}
