/*
 * Declares seven binder calls to the asset module service, each able to throw RemoteException.
 * Three ask for download info, a cancel or the download state; four report chunk transfers, a
 * failed session or a completed module.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Play Core's asset module service (IAssetModuleService): the calls its client AssetModuleProxy
 * sends, each answered through the AssetPackCallback it carries.
 */
public interface AssetModuleService extends IInterface {
    void requestDownloadInfo(String packageName, Bundle request, Bundle options, AssetPackCallback callback) throws RemoteException;

    void cancelDownload(String packageName, Bundle request, Bundle options, AssetPackCallback callback) throws RemoteException;

    void getDownloadState(String packageName, Bundle request, Bundle options, AssetPackCallback callback) throws RemoteException;

    /**
     * One call carries the whole log as a list with one bundle per chunk.
     */
    void notifyChunkTransferLog(String packageName, List<Bundle> chunks, Bundle options, AssetPackCallback callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, AssetPackCallback callback) throws RemoteException;

    /**
     * This call and the next take no options bundle, unlike the five above.
     */
    void notifySessionFailed(String packageName, Bundle session, AssetPackCallback callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle module, AssetPackCallback callback) throws RemoteException;
}
