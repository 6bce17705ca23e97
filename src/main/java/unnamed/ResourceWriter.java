/*
 * Loads the resource named by key as a one-shot source. subscribe registers a ResourceSubscription
 * as the sink's disposable before any work starts. It then opens the key through the storage's
 * loader, delivers the result and completes. An IOException fails the subscription, and any other
 * throwable goes to Rx.reportError with an ErrorHandler4 for that subscription.
 */
package unnamed;

import java.io.IOException;

public final class ResourceWriter implements SubscribableSource {

    public final ResourceStorage storage;
    public final String key;

    public ResourceWriter(final ResourceStorage storage, final String key) {
        this.storage = storage;
        this.key = key;
    }

    @Override
    public void subscribe(final Observer2 observer2) {
        // The observer must be a ChannelSink. This cast runs outside both try blocks, so any other
        // type throws straight to the caller.
        final ChannelSink sink = (ChannelSink) observer2;
        final ResourceSubscription subscription = new ResourceSubscription(sink);
        sink.setDisposable(subscription);
        try {
            final String file = key;
            try {
                subscription.deliver(storage.source.loader.open(file));
                subscription.complete();
            } catch (IOException e) {
                subscription.fail(e);
            }
        } catch (Throwable t) {
            Rx.reportError(t, new ErrorHandler4(subscription));
        }
    }

}
