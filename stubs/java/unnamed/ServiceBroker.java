/*
 * Stand-in for Play services' client engine: the broker that a bound Play services process hands
 * a BaseServiceClient, which answers a ServiceRequest with the API's binder; only what the first
 * commit's copies call.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceBroker extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.IGmsServiceBroker";

    void getService(ServiceBrokerCallbacks callbacks, ServiceRequest request) throws RemoteException;
}
