/*
 * Finishes a dispatched request: it marks the ticket inactive, releases the request from its
 * dispatcher, then finishes the next handler in the chain, so a chain completes front to back.
 */
package unnamed;

public final class CompletionHandler implements Dispatcher.Listener {
    public final Dispatcher dispatcher;
    public final Dispatcher.Ticket ticket;
    public final Request request;
    public final Dispatcher.Listener next;

    public CompletionHandler(
            Dispatcher dispatcher,
            Dispatcher.Ticket ticket,
            Request request,
            Dispatcher.Listener next) {
        this.dispatcher = dispatcher;
        this.ticket = ticket;
        this.request = request;
        this.next = next;
    }

    public final void finish() {
        ticket.active = false;
        dispatcher.release(request);
        final Dispatcher.Listener n = next;
        // next must be a CompletionHandler, or this cast throws.
        if (n != null) {
            ((CompletionHandler) n).finish();
        }
    }
}
