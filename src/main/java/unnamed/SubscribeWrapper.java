/*
 * Source that defers building the real source until subscription. Each subscribe calls the
 * supplier and forwards that source's events into the given observer through a cancellable
 * wrapper.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Обертка для подписки на внутренний источник данных
 */
public final class SubscribeWrapper implements SubscribableSource {
    public final Function0 supplier;

    public SubscribeWrapper(Function0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribe(Observer2 consumer) {
        ChannelSink observer = (ChannelSink) consumer;
        CancellableSubscriber s = new CancellableSubscriber(observer);
        // The observer gets its handle before the supplier runs, so a throw from the supplier or
        // from subscribing is still reported through the same wrapper via Rx.handleError.
        observer.onSubscribe(s);
        try {
            SubscribableSource object = (SubscribableSource)this.supplier.invoke();
            ForwardingSubscriber2 sub = new ForwardingSubscriber2(s);
            object.subscribe(sub);
        } catch (Throwable e) {
            Rx.handleError(e, new ErrorHandlerFunction4(s));
        }
    }
}
