/*
 * Starts a background thread at construction that waits up to timeoutMillis on a one-shot latch.
 * If the wait ends without the latch reaching zero, or the thread is interrupted, it calls finish
 * on the advertising ID client and sets closed. The client is finished only while it is still
 * reachable. The owner counts the latch down once it is done with the client, which lets the
 * thread end without finishing it.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdFetcher extends Thread {

    /**
     * Held weakly so this waiting thread does not keep the client alive; if the client has been
     * collected, the timeout does nothing.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    /**
     * A count of one means a single countDown by the owner is enough to cancel the forced finish.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public boolean closed = false;

    public AdIdFetcher(AdvertisingIdClient advertisingIdClient, long timeoutMillis) {
        this.clientRef = new WeakReference<>(advertisingIdClient);
        this.timeoutMillis = timeoutMillis;
        // The thread starts inside the constructor, so the timeout is counted from the moment the
        // object exists.
        this.start();
    }

    @Override
    public final void run() {
        try {
            // Release the client if the latch is not counted down in time
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient advertisingIdClient = this.clientRef.get();
                if (advertisingIdClient != null) {
                    advertisingIdClient.finish();
                    this.closed = true;
                }
            }
        }
        catch (InterruptedException unused) {
            // An interrupt is handled like a timeout: the client is finished and closed is set.
            AdvertisingIdClient advertisingIdClient2 = this.clientRef.get();
            if (advertisingIdClient2 != null) {
                advertisingIdClient2.finish();
                this.closed = true;
            }
        }
    }
}
