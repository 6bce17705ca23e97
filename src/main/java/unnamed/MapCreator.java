/*
 * Binder interface for a maps module. It offers initialisation with a handle and an int, and hands
 * out a context wrapper, map view delegates built from GoogleMapOptions, and bitmap-descriptor and
 * camera-update factories. Every call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public interface MapCreator extends IInterface {
  void initialize(MapHandle handle, int value) throws RemoteException;

  ContextWrapperDelegate getContextWrapper() throws RemoteException;

  MapFragmentDelegate newMapViewDelegate(MapHandle handle, GoogleMapOptions options) throws RemoteException;

  BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() throws RemoteException;

  /** The module's camera update factory (MapsBootstrap keeps it). */
  CameraUpdateFactoryDelegate getCameraUpdateFactory() throws RemoteException;
}
