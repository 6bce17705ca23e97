/*
 * Handles the Play in-app review callback binder. Transaction code 2 reads a Bundle from the
 * Parcel, releases the owner's connection and logs the event. It then passes the Bundle's
 * confirmation_intent PendingIntent to the waiting result source as ReviewFlowInfo. Every other
 * code returns false without reading the Parcel.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InAppReviewServiceStub extends BinderStub implements ReviewServiceCallback {
    @Override public final boolean onTransact(int transactionCode, Parcel receiver) throws RemoteException {
        if (transactionCode != 2) {
            return false;
        }
        var args = ParcelHelper.readTyped(receiver, Bundle.CREATOR);
        var callback = (ReviewFlowCallback) this;
        callback.owner.connection.release();
        callback.logger.log(4, "onGetLaunchReviewFlowInfo", new Object[0]);
        var content = (PendingIntent) args.get("confirmation_intent");
        callback.resultSource.setResult(new ReviewFlowInfo(content));
        return true;
    }

    public InAppReviewServiceStub() {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }
}
