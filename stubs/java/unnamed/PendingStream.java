// Stand-in for gRPC's DelayedStream as DeferredCallStream hands it the real stream: calls made
// before the stream is set wait, and run on it, in order, once it is.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class PendingStream {
    public ClientStream realStream;
    public final List<Consumer<ClientStream>> pendingCalls = new ArrayList<>();

    public synchronized void call(Consumer<ClientStream> call) {
        if (realStream != null) {
            call.accept(realStream);
        } else {
            pendingCalls.add(call);
        }
    }

    public synchronized void setStream(ClientStream stream) {
        if (realStream != null) {
            return;
        }
        realStream = stream;
        for (Consumer<ClientStream> call : pendingCalls) {
            call.accept(stream);
        }
        pendingCalls.clear();
    }
}
