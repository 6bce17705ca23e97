/*
 * Runnable that disconnects the API client reached through owner.source.logger, giving a reason
 * made of the client's class name followed by " disconnecting because it was signed out."
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class SignOutDisconnectTask implements Runnable {
    public final LoaderHolder owner;

    public SignOutDisconnectTask(LoaderHolder loaderHolder) {
        this.owner = loaderHolder;
    }

    @Override
    public final void run() {
        Api.Client client = this.owner.source.logger;
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
