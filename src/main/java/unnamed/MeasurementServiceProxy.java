/*
 * Client-side binder proxy for a remote record service, identified by the interface descriptor
 * given to RemoteProxyBase. Each method obtains a Parcel, writes its arguments in a fixed order
 * and sends it under a numeric transaction code. Methods without a result call transact, while
 * those returning data call transactWithReply, read the reply and then recycle it. The argument
 * order and codes must match what the service side reads, so reordering the writes or changing a
 * code breaks the call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends RemoteProxyBase implements RecordService {

    @Override
    public final void insertRecord(Record record, Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Parcelable arguments go through ParcelUtils.writeParcelable, in the same order as the
        // parameters.
        ParcelUtils.writeParcelable(parcel, record);
        ParcelUtils.writeParcelable(parcel, callback);
        transact(2, parcel);
    }

    @Override
    public final List<Record> queryRecordsFiltered(String group, String details, boolean register, Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(group);
        parcel.writeString(details);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // Booleans are sent as an int, 1 for true and 0 for false.
        parcel.writeInt(register ? 1 : 0);
        ParcelUtils.writeParcelable(parcel, callback);
        Parcel reply = transactWithReply(14, parcel);
        // The reply is read as a typed list built by Record.CREATOR, and the reply parcel is
        // recycled only after the list is created.
        ArrayList list = reply.createTypedArrayList(Record.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void clearRecords(Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, callback);
        transact(6, parcel);
    }

    @Override
    public final void logEvent(long timestamp, String group, String eventName, String payload) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Sends one event with no callback and reads no reply: timestamp first, then the group,
        // event name and payload strings.
        parcel.writeLong(timestamp);
        parcel.writeString(group);
        parcel.writeString(eventName);
        parcel.writeString(payload);
        transact(10, parcel);
    }

    @Override
    public final String getSessionId(Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, callback);
        Parcel reply = transactWithReply(11, parcel);
        // The session id is read from the reply as a string before the reply is recycled.
        String sessionId = reply.readString();
        reply.recycle();
        return sessionId;
    }

    @Override
    public final List<BatchItem> queryRecordsByKey(String group, String key, Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(group);
        parcel.writeString(key);
        ParcelUtils.writeParcelable(parcel, callback);
        Parcel reply = transactWithReply(16, parcel);
        // Same reply handling as the Record queries, but the elements are built by
        // BatchItem.CREATOR.
        ArrayList list = reply.createTypedArrayList(BatchItem.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void disconnect(Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, callback);
        transact(20, parcel);
    }

    @Override
    public final byte[] fetchPayload(Payload request, String function) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, request);
        parcel.writeString(function);
        Parcel reply = transactWithReply(9, parcel);
        // The result comes back as a raw byte array read with createByteArray.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final List<BatchItem> queryRecordsList(String group, String type, String payload) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(group);
        parcel.writeString(type);
        parcel.writeString(payload);
        Parcel reply = transactWithReply(17, parcel);
        ArrayList list = reply.createTypedArrayList(BatchItem.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List<Record> queryRecordsWithFlag(String group, String originApp, String action, boolean flag) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(group);
        parcel.writeString(originApp);
        parcel.writeString(action);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // Same boolean encoding as queryRecordsFiltered, here after three string arguments.
        parcel.writeInt(flag ? 1 : 0);
        Parcel reply = transactWithReply(15, parcel);
        ArrayList list = reply.createTypedArrayList(Record.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void resetState(Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, callback);
        // Callback-only calls such as this one, clearRecords, startSession and disconnect differ
        // only in their transaction code.
        transact(4, parcel);
    }

    @Override
    public final void insertBatchItem(BatchItem item, Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, item);
        ParcelUtils.writeParcelable(parcel, callback);
        transact(12, parcel);
    }

    @Override
    public final void startSession(Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, callback);
        transact(18, parcel);
    }

    @Override
    public final void sendPayload(Payload request, Future function) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, request);
        ParcelUtils.writeParcelable(parcel, function);
        transact(1, parcel);
    }

    @Override
    public final void sendBundle(Bundle data, Future callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The Bundle is written as a Parcelable, like the other objects.
        ParcelUtils.writeParcelable(parcel, data);
        ParcelUtils.writeParcelable(parcel, callback);
        transact(19, parcel);
    }

    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor passed here must match the service's interface descriptor, because the
        // binder stub checks it on each transaction.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }
}
