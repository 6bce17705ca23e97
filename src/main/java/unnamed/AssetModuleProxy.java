/*
 * Client-side Binder proxy for the IAssetModuleService interface. Each method packs its arguments
 * into a Parcel from obtainParcel and sends it with transact under its own transaction code, so
 * the write order in each method must match the order the remote side reads. Every call ends by
 * writing the callback as a strong binder, which lets the remote process call back into this one.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleProxy extends RemoteProxyBase implements AssetModuleService {

  public AssetModuleProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
  }

  @Override
  public final void requestDownloadInfo(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    int i = ParcelConstants.FLAGS;
    // Writing 1 before a Bundle is the AIDL marker for a present, non-null parcelable. The bundle
    // is then flattened in place, so both bundles must be non-null or writeToParcel fails here.
    parcel.writeInt(1);
    bundle.writeToParcel(parcel, 0);
    parcel.writeInt(1);
    bundle2.writeToParcel(parcel, 0);
    // The callback is cast to IBinder, so the object passed in must itself be a Binder.
    parcel.writeStrongBinder((IBinder) assetPackCallback);
    transact(7, parcel);
  }

  @Override
  public final void cancelDownload(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    int i = ParcelConstants.FLAGS;
    parcel.writeInt(1);
    bundle.writeToParcel(parcel, 0);
    parcel.writeInt(1);
    bundle2.writeToParcel(parcel, 0);
    parcel.writeStrongBinder((IBinder) assetPackCallback);
    transact(11, parcel);
  }

  @Override
  public final void getDownloadState(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    int i = ParcelConstants.FLAGS;
    parcel.writeInt(1);
    bundle.writeToParcel(parcel, 0);
    parcel.writeInt(1);
    bundle2.writeToParcel(parcel, 0);
    parcel.writeStrongBinder((IBinder) assetPackCallback);
    transact(6, parcel);
  }

  @Override
  public final void notifyChunkTransferLog(String str, List<Bundle> list, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    // writeTypedList writes the list size and then each Bundle, so this call carries a list where
    // the others carry a second single bundle.
    parcel.writeTypedList(list);
    int i = ParcelConstants.FLAGS;
    parcel.writeInt(1);
    bundle.writeToParcel(parcel, 0);
    parcel.writeStrongBinder((IBinder) assetPackCallback);
    transact(14, parcel);
  }

  @Override
  public final void notifyChunkTransferred(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    int i = ParcelConstants.FLAGS;
    parcel.writeInt(1);
    bundle.writeToParcel(parcel, 0);
    parcel.writeInt(1);
    bundle2.writeToParcel(parcel, 0);
    parcel.writeStrongBinder((IBinder) assetPackCallback);
    transact(9, parcel);
  }

  @Override
  public final void notifySessionFailed(String str, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException {
	  // Same layout as the two-bundle methods but with one bundle, so the remote reads the string,
	  // the marker, the bundle and the binder, in that order.
	  Parcel parcel = obtainParcel();
    parcel.writeString(str);
    int i = ParcelConstants.FLAGS;
    parcel.writeInt(1);
    bundle.writeToParcel(parcel, 0);
    parcel.writeStrongBinder((IBinder) assetPackCallback);
    transact(5, parcel);
  }

  @Override
  public final void notifyModuleCompleted(String str, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException {
	  Parcel parcel = obtainParcel();
    parcel.writeString(str);
    int i = ParcelConstants.FLAGS;
    parcel.writeInt(1);
    bundle.writeToParcel(parcel, 0);
    parcel.writeStrongBinder((IBinder) assetPackCallback);
    transact(10, parcel);
  }
}
