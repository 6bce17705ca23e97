/*
 * Constructor reference that wraps a string in a new RatingOptionToggled effect; the name and
 * descriptor passed to super record that one-String constructor.
 */
package unnamed;

import unnamed.DriverOrderFeature.Effect;

public final class MessageWrapperFactory extends FunctionReferenceImpl implements Function1<String, Effect.RatingOptionToggled> {
    public MessageWrapperFactory() {
        super(1, Effect.RatingOptionToggled.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    public Effect.RatingOptionToggled invoke(String message) {
        return new Effect.RatingOptionToggled(message);
    }

    public static final MessageWrapperFactory INSTANCE = new MessageWrapperFactory();
}
