package unnamed;

/**
 * One HTTP call as a single-result source: each subscription builds the request with configure,
 * runs it through the call factory on the subscribing thread and hands the observer its handle,
 * then the response or the error. Starting the handle cancels the call; nothing is delivered
 * after that. (The app's own helper in ModelMappers.kt subscribes on Clock2.scheduler();
 * here the caller picks the thread, since a refresh run from TokenAuthenticator on the io pool,
 * which has four threads, could wait for a thread that waits for it.)
 */
public final class HttpCallFlow extends SingleSourceBase<HttpResponse> {
    public final HttpCall.Factory factory;
    public final Function1 configure;

    public HttpCallFlow(HttpCall.Factory factory, Function1 configure) {
        this.factory = factory;
        this.configure = configure;
    }

    @Override
    public void subscribe(Observer2 observer) {
        CallHandle handle = new CallHandle();
        observer.onSubscribe(handle);
        if (handle.isCancelled()) {
            return;
        }
        HttpResponse response;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            configure.invoke(builder);
            HttpCall call = factory.newCall(builder.build());
            if (!handle.attach(call)) {
                return;
            }
            response = call.execute();
        } catch (Throwable e) {
            if (!handle.isCancelled()) {
                ((ErrorSink) observer).onError(e);
            }
            return;
        }
        if (!handle.isCancelled()) {
            ((SuccessListener<HttpResponse>) observer).onSuccess(response);
        }
    }

    static final class CallHandle implements Startable {
        private boolean cancelled;
        private HttpCall call;

        @Override
        public synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void start() {
            HttpCall running;
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                cancelled = true;
                running = call;
            }
            if (running != null) {
                running.cancel();
            }
        }

        /** Keeps the call for start(); false if the handle was started already. */
        synchronized boolean attach(HttpCall call) {
            this.call = call;
            return !cancelled;
        }
    }
}
