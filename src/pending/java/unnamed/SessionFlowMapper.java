package unnamed;

public final class SessionFlowMapper extends y54 implements b54<OrderRouter, d30<? extends d34>> {

    public static final SessionFlowMapper INSTANCE = new SessionFlowMapper();

    @Override
    public Object invoke(Object orderRouter) {
        // Any argument that is not an OrderRouter fails with ClassCastException.
        return ((OrderRouter) orderRouter).completeEventsSource();
    }

    public SessionFlowMapper() {
        super(1);
    }
}
