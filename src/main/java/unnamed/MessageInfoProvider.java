package unnamed;

/**
 * A source of MessageInfo for the message classes it supports (LiteMessageInfoProvider, and the
 * chain of them in MessageInfoFactoryChain).
 */
public interface MessageInfoProvider {
    boolean isSupported(Class<?> messageType);

    MessageInfo messageInfoFor(Class<?> messageType);
}
