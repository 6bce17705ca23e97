/*
 * Android binder interface (IInterface) for record operations. Most calls also take a Future;
 * logEvent, fetchPayload, queryRecordsWithFlag and queryRecordsList take none. Every method may
 * throw RemoteException when the remote side fails, so callers must handle it on each call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RecordService extends IInterface {
    public void insertRecord(Record record, Future future) throws RemoteException;

    void startSession(Future future) throws RemoteException;

    void disconnect(Future future) throws RemoteException;

    /**
     * Neither returns a value nor takes a Future.
     */
    void logEvent(long timestamp, String key, String value, String data) throws RemoteException;

    void sendBundle(Bundle bundle, Future future) throws RemoteException;

    void sendPayload(Payload payload, Future future) throws RemoteException;

    byte[] fetchPayload(Payload payload, String s) throws RemoteException;

    void clearRecords(Future future) throws RemoteException;

    void insertBatchItem(BatchItem item, Future future) throws RemoteException;

    List<Record> queryRecordsFiltered(String s, String s1, boolean b, Future future) throws RemoteException;

    List<BatchItem> queryRecordsByKey(String s, String s1, Future future) throws RemoteException;

    List<Record> queryRecordsWithFlag(String s, String s1, String s2, boolean b) throws RemoteException;

    List<BatchItem> queryRecordsList(String s, String s1, String s2) throws RemoteException;

    /**
     * Returns its result directly while also receiving a Future.
     */
    String getSessionId(Future future) throws RemoteException;

    void resetState(Future future) throws RemoteException;
}
