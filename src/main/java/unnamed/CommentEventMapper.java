package unnamed;

/**
 * OrderFlowStore's comment input: the text typed on the comment screen becomes a CommentAction.
 */
public final class CommentEventMapper extends Lambda implements Function1<ImageItem, OrderFlowStore.Action.CommentAction> {
    public static final CommentEventMapper INSTANCE = new CommentEventMapper();

    public CommentEventMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        return new OrderFlowStore.Action.CommentAction(((ImageItem) item).text);
    }
}
