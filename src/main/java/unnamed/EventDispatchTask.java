/*
 * Looks up the transport backend named by an event, lets it decorate the event context, and queues
 * a save-and-notify task on the uploader's executor. The callback receives an
 * IllegalArgumentException when no backend is registered under that name, null once the task is
 * queued, or any exception thrown along the way.
 */
package unnamed;

import java.util.logging.Logger;

public final class EventDispatchTask implements Runnable {
    public final Item event;
    public final ExceptionCallback callback;
    public final Uploader runtime;
    public final EventInternal context;
    
    public EventDispatchTask(Uploader this$0, Item event, ExceptionCallback callback, EventInternal context) { super();
        this.runtime = this$0;
        this.event = event;
        this.callback = callback;
        this.context = context;
    }
    
    @java.lang.Override 
    public void run() {
        Logger logger = Uploader.LOGGER;
        try {
            Backend transport = runtime.transportRegistry.get(event.getBackendName());
            if (transport == null) {
                String errorMessage = String.format("Transport backend '%s' is not registered", event.getBackendName());
                Uploader.LOGGER.warning(errorMessage);
                callback.onFailure(new IllegalArgumentException(errorMessage));
            } else {
                EventInternal decorated = transport.decorate(context);
                runtime.executor.execute(new SaveAndNotifyTask(runtime, event, decorated));
                // A null argument signals that scheduling succeeded. The save itself runs later on
                // the executor, so its outcome isn't reported here.
                callback.onFailure(null);
            }
        } catch (Exception e) {
            // Exceptions raised while scheduling, such as a rejected executor submission, are
            // logged and passed to the callback rather than thrown.
            Uploader.LOGGER.warning(TextUtils2.newBuilder("Error scheduling event ").append(e.getMessage()).toString());
            callback.onFailure(e);
        }
    }
}
