package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * The map object of the maps module, as MapWrapper and GoogleMapHolder call it (the short names are
 * the module's own method names).
 */
public interface RemoteMap extends IInterface {
    /** Adds a marker. */
    MarkerDelegate I(MarkerOptionsCompat options) throws RemoteException;

    /** The current camera. */
    CameraPosition e1() throws RemoteException;

    /** The map's UI settings. */
    UiSettingsDelegate J0() throws RemoteException;

    /** Sets (or clears with null) the camera-idle listener. */
    void N(BaseHolder listener) throws RemoteException;

    /** Sets (or clears with null) the camera-move-started listener. */
    void l1(OnCameraMoveStartedListener listener) throws RemoteException;

    /** Removes every marker and polyline. */
    void clear() throws RemoteException;

    /** Whether the my-location layer is shown (GoogleMapHolder.isMyLocationEnabled). */
    boolean o() throws RemoteException;

    /** Shows or hides the my-location layer (GoogleMapHolder.setMyLocationEnabled). */
    void a(boolean enabled) throws RemoteException;

    /** Sets the map style; answers whether it was accepted. */
    boolean E0(MapStyleOptions style) throws RemoteException;

    /** Animates the camera by an update made by the camera update factory. */
    void T0(MapHandle update) throws RemoteException;

    /** Moves the camera at once by an update made by the camera update factory. */
    void r1(MapHandle update) throws RemoteException;

    /** Sets (or clears with null) the map click listener. */
    void k0(MapClickCallback listener) throws RemoteException;

    /** Sets the map's padding: left, top, right, bottom. */
    void n(int left, int top, int right, int bottom) throws RemoteException;

    /** Adds a polyline. */
    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    /** Adds a tile overlay whose tiles come through the options' tile provider binder. */
    TileOverlayRemote addTileOverlay(TileOverlayOptions options) throws RemoteException;
}
