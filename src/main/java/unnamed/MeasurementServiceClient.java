/*
 * A binder client for the Google Play services measurement service. It gives BaseServiceClient the
 * service descriptor, the start action and the lowest accepted APK version, and it turns a
 * connected IBinder into a service interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends BaseServiceClient {
    public MeasurementServiceClient(Context context, Looper looper, BaseServiceClient.ConnectedCallbacks connectedCallbacks, BaseServiceClient.FailedCallbacks failedCallbacks) {
        super(context, looper, ClientSupervisor.getInstance(context), ApiAvailability.SERVICE_ID, 93, connectedCallbacks, failedCallbacks, null);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // If the binder is in the same process, queryLocalInterface returns the local object, and
        // a RecordService is used directly with no IPC; otherwise a MeasurementServiceProxy wraps
        // the binder for remote calls.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof RecordService) {
            return (RecordService) queryLocalInterface;
        }
        return new MeasurementServiceProxy(iBinder);
    }
}
