// Stand-in for Play services' compat messenger, which a service may answer a binding with instead
// of a Messenger: it sends a message to the service.
package unnamed;

import android.os.Message;
import android.os.RemoteException;

public interface Transport3 {
    void send(Message message) throws RemoteException;
}
