/*
 * A NewInstanceFactory whose create returns a new GeneratedMessage on each call.
 */
package unnamed;

public final class MessageFactoryProvider implements NewInstanceFactory {
    @Override
    public final Object create() {
        return new GeneratedMessage();
    }
}
