/*
 * Builds the MessageInfoProvider that supplies MessageInfo for message classes by asking providers
 * in a fixed order. The constructor puts LiteMessageInfoProvider.instance first. Second comes a
 * descriptor-based provider loaded by reflection when its class and static getInstance method can
 * be reached, or NEVER_FACTORY otherwise. CompositeMessageInfoFactory asks each provider in turn
 * and hands the class to the first one that supports it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactoryChain implements SchemaFactory {
    /**
     * Supports no class, so a composite that checks isSupported first never reaches its
     * messageInfoFor; a direct call throws.
     */
    public static final MessageInfoProvider NEVER_FACTORY = new MessageInfoProvider() { 
        @Override
        public boolean isSupported(Class<?> cls) {
            return false;
        }

        @Override
        public MessageInfo messageInfoFor(Class<?> cls) {
            throw new IllegalStateException("This should never be called.");
        }
    };
    public final MessageInfoProvider messageInfoFactory;

    public static class CompositeMessageInfoFactory implements MessageInfoProvider {
        public MessageInfoProvider[] factories;

        public CompositeMessageInfoFactory(MessageInfoProvider... messageInfoProviderArr) {
            this.factories = messageInfoProviderArr;
        }

        @Override
        public boolean isSupported(Class<?> cls) {
            for (MessageInfoProvider messageInfoProvider : this.factories) {
                if (messageInfoProvider.isSupported(cls)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public MessageInfo messageInfoFor(Class<?> cls) {
            for (MessageInfoProvider messageInfoProvider : this.factories) {
                // The first supporting provider wins, so for a class that both providers support,
                // the lite provider's info is returned.
                if (messageInfoProvider.isSupported(cls)) {
                    return messageInfoProvider.messageInfoFor(cls);
                }
            }
            // Reached only when no provider supports the class; the message names that class.
            throw new UnsupportedOperationException(TextUtils2.newBuilder("No factory is available for message type: ")
                    .append(cls.getName()).toString());
        }
    }

    public MessageInfoFactoryChain() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageInfoProvider messageInfoProvider;
        LiteMessageInfoProvider messageInfoFactory = LiteMessageInfoProvider.instance;
        try {
            Class<?> cls = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            messageInfoProvider = (MessageInfoProvider) cls.getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            messageInfoProvider = NEVER_FACTORY;
        }
        CompositeMessageInfoFactory compositeFactory = new CompositeMessageInfoFactory(messageInfoFactory, messageInfoProvider);
        Charset charset = TextCharsets.UTF_8;
        this.messageInfoFactory = compositeFactory;
    }
}
