package unnamed;

import java.util.Set;

/**
 * The pickup screen's component (MapScreenFragment's scope, found by the screens it opens): the
 * order flow's store, the inputs those screens hand their results to (entrance, picked address,
 * attributes, comment, order time), and the screen's navigation queue.
 */
public interface ComponentHolder extends AddressInputDependencies {
    OrderFlowStore getStore();

    ResultCallback7 getCommentSubject();

    ResultCallback7<Set<? extends Attribute>> getAttributesSubject();

    ResultCallback7<ImageItem> getTimeSubject();

    ResultCallback7<ScheduleMode> getOrderTimeSubject();

    EventChannel getEventChannel();

    PendingActionQueue getProvider();
}
