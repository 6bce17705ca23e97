package unnamed;

/** A comment handed to the cancel feature becomes its CommentInput message. */
public final class EventMapper extends Lambda implements Function1<SendResult, CancelOrderFeature.Msg> {
    public static final EventMapper instance = new EventMapper();

    public EventMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return new CancelOrderFeature.Msg.CommentInput(((SendResult) result).comment);
    }
}
