package unnamed;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/**
 * What a Play services client is told when its connection fails (the clients take it as their
 * connection-failed listener, beside ConnectionHandler for the connection's callbacks).
 */
public interface Lifecycle extends OnConnectionFailedListener {
}
