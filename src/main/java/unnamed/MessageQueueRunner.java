/*
 * Drains a MessengerConnection's request queue, sending each request as an Android Message until
 * the queue is empty or the connection leaves state 2. Queue inspection, the pending-request map
 * and timeout scheduling happen under the connection's lock. Building and sending the message
 * happen outside it, so the lock is not held during the IPC call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessageQueueRunner implements Runnable {

    @Override
    public final void run() {
        while (true) {
            IpcRequest next;
            synchronized (queue) {
                // Any state other than 2 stops the loop and leaves the remaining requests queued.
                if (queue.state != 2) {
                    return;
                }
                if (queue.requestQueue.isEmpty()) {
                    queue.cleanup();
                    return;
                }
                next = queue.requestQueue.poll();
                // Before the message is sent, the request is stored in pendingRequests by its id
                // and a RequestTimeoutTask is scheduled for it 30 seconds later.
                queue.pendingRequests.put(next.id, next);
                queue.context.scheduler.schedule(
                        new RequestTimeoutTask(queue, next),
                    30L, TimeUnit.SECONDS
                );
            }
            if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                String valueOf = String.valueOf(next);
                // The builder is presized to the text length plus 8, the length of "Sending ".
                Log.d("MessengerIpcClient", new StringBuilder(valueOf.length() + 8).append("Sending ").append(valueOf).toString());
            }
            Context context = queue.context.context;
            Messenger messenger = queue.replyMessenger;
            Message data = Message.obtain();
            data.what = next.what;
            // arg1 carries the request id, the same key used in pendingRequests.
            data.arg1 = next.id;
            data.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", next.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", next.payload);
            data.setData(bundle);

            try {
                // The primary messenger is preferred, and the fallback transport is used only when
                // it is null. With neither available, an IllegalStateException escapes the loop.
                Messenger messenger2 = queue.transport.messenger;
                if (messenger2 != null) {
                    messenger2.send(data);
                    continue;
                }
                Transport3 fallback = queue.transport.fallbackTransport;
                if (fallback == null) {
                    throw new IllegalStateException("Both messengers are null");
                }
                fallback.send(data);
            } catch (RemoteException e) {
                // A RemoteException is passed to queue.fail with code 2, and the loop goes on to
                // check the state again.
                queue.fail(2, e.getMessage());
            }
        }
    }

    public MessageQueueRunner(MessengerConnection queue) {
        this.queue = queue;
    }

    public final MessengerConnection queue;
}
