/*
 * Parcelable whose only parcel content is a binder for an IResultReceiver. Reading uses the
 * binder's local interface when it belongs to this process and otherwise wraps the binder in
 * Proxy2. Writing first creates a ReceiverStub tied to this object when no receiver exists yet,
 * then writes that receiver's binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable that carries its result receiver as a binder.
 */
public class ResultParcel2 implements Parcelable {
    public IResultReceiver receiver;

    /**
     * Receiver stub whose outer field links it to the enclosing object; writeToParcel creates one
     * on demand.
     */
    public class ReceiverStub extends IResultReceiver.Stub {
        public final ResultParcel2 outer = ResultParcel2.this;

    }

    public ResultParcel2(Parcel parcel) {
        final IBinder recieverBinder = parcel.readStrongBinder();
        if (recieverBinder == null) {
            receiver = null;
        } else {
            // queryLocalInterface returns non-null only for a binder in this process, letting
            // calls skip the proxy; the instanceof test also turns away a local object of another
            // type.
            IInterface localInterface = recieverBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : new IResultReceiver.Stub.Proxy2(recieverBinder);
        }
    }

    /**
     * Override to handle the result.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    /**
     * Rebuilds instances through the Parcel constructor and sizes arrays on request.
     */
    public static final Creator<ResultParcel2> CREATOR = new Creator<ResultParcel2>() {
        @Override
        public ResultParcel2 createFromParcel(Parcel in) {
            return new ResultParcel2(in);
        }

        @Override
        public ResultParcel2[] newArray(int size) {
            return new ResultParcel2[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent writes create at most one ReceiverStub and all write the
        // same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverStub();
            }

            out.writeStrongBinder(receiver.asBinder());
        }
    }
}
