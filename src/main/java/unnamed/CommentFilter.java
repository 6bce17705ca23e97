package unnamed;

/** Passes the actions that end a "become a driver" request (ErrorHandlerAction). */
public final class CommentFilter extends Lambda implements Function1<OrderFlowStore.Action, Boolean> {
    public static final CommentFilter INSTANCE = new CommentFilter();

    public CommentFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return action instanceof OrderFlowStore.Action.ErrorHandlerAction;
    }
}
