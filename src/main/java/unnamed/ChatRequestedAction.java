/*
 * Handles a chat-requested effect by opening the chat through the view. It passes the driver
 * cancel-waiting duration found in the current order's project settings.
 */
package unnamed;

public final class ChatRequestedAction extends LambdaBase implements Function1<DriverOrderFeature.Effect.ChatRequested, UnitValue> {
    public final DriverOrderFeature feature;
    public final DriverOrderView router;

    public ChatRequestedAction(DriverOrderFeature feature, DriverOrderView router) {
        super(1);
        this.feature = feature;
        this.router = router;
    }

    @Override
    public Object invoke(Object object) {
        DriverOrderFeature.Effect.ChatRequested chatRequested = (DriverOrderFeature.Effect.ChatRequested) object;
        // Each link of the chain (order, project, settings, duration) may be null. If any one is,
        // no chat is opened and the effect is dropped without notice.
        BaseOrder baseOrder = DriverOrderFeature.getState(this.feature).order;
        if (baseOrder != null) {
            Project project = baseOrder.getProject();
            if (project != null) {
                ProjectSettings settings = project.settings;
                if (settings != null) {
                    Duration duration = settings.driverCancelWaiting;
                    if (duration != null) {
                        this.router.openChat(duration);
                    }
                }
            }
        }

        // The unit value is returned whether or not the chat was opened.
        return UnitValue.INSTANCE;
    }

}
