/*
 * Binder callback interface for three kinds of result: a status, an int, or a status with payment
 * data. Each comes with a flag or data and an options Bundle, and each may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface WalletServiceCallbacks extends IInterface {
    void onStatusResult(Status status, boolean flag, Bundle options) throws RemoteException;

    void onIntResult(int intValue, boolean flag, Bundle options) throws RemoteException;

    void onStatusWithData(Status status, PaymentData paymentData, Bundle options) throws RemoteException;
}
