/*
 * Exposes one OrderFlowStore and its event subjects through the holder and entrance-input
 * interfaces, reading each subject from the store once at construction. The lifecycle calls start
 * and isCancelled go straight to the store, and the provider queue also serves as the event
 * channel. Entrance values from the entrance listener are pushed into the store's comment subject.
 */
package unnamed;

import java.util.Set;

public final class ComponentAccess implements ComponentHolder, Startable, EntranceInputHost {
    public final OrderFlowStore store;
    public final OrderFlowStore flowStore;
    public final PendingActionQueue provider;
    public final EventSubject<String> commentSubject;
    public final EventSubject<TokenItem> requestSubject;
    public final ResultCallback7<Set<? extends Attribute>> attributesSubject;
    public final ResultCallback7<ImageItem> timeSubject;
    public final ResultCallback7<ScheduleMode> orderTimeSubject;

    public ComponentAccess(OrderFlowStore store, PendingActionQueue provider) {
        this.store = store;
        this.flowStore = store;
        this.provider = provider;
        // Subjects are copied into final fields here, so if the store later replaces one of its
        // subject fields, this holder keeps returning the earlier object.
        this.commentSubject = store.commentSubject;
        this.requestSubject = store.requestSubject;
        // The cast through the raw type only re-labels the generic parameter; it does not inspect
        // the set's elements.
        this.attributesSubject = (ResultCallback7<Set<? extends Attribute>>) (ResultCallback7) store.attributesSubject;
        this.timeSubject = store.timeSubject;
        this.orderTimeSubject = store.orderTimeSubject;
    }

    @Override
    public final ResultCallback7 getCommentSubject() {
        return this.commentSubject;
    }

    @Override
    public final EventChannel getEventChannel() {
        // The provider queue is returned as the event channel, so this is the same object that
        // getProvider returns.
        return this.provider;
    }

    @Override
    public final ResultCallback7 getRequestSubject() {
        return this.requestSubject;
    }

    @Override
    public final ResultCallback7<ImageItem> getTimeSubject() {
        return this.timeSubject;
    }

    @Override
    public final PendingActionQueue getProvider() {
        return this.provider;
    }

    @Override
    public final ResultCallback7<ScheduleMode> getOrderTimeSubject() {
        return this.orderTimeSubject;
    }

    @Override
    public final OrderFlowStore getStore() {
        return this.flowStore;
    }

    @Override
    public final ResultCallback7<Set<? extends Attribute>> getAttributesSubject() {
        return this.attributesSubject;
    }

    @Override
    public final boolean isCancelled() {
        return this.store.isCancelled();
    }

    @Override
    public final void start() {
        this.store.start();
    }

    /** The entrance typed on the entrance screen goes to the store as its entrance input. */
    @Override
    public final EntranceInputHost.EntranceListener getEntranceListener() {
        // The listener emits each entrance value on commentSubject, which is the store's own
        // commentSubject, so the store receives entrance text through its comment subject.
        return entrance -> this.commentSubject.onNext(entrance);
    }
}
