/*
 * Stand-in for the maps module's map object (see StandInMapsModule): keeps the camera, markers,
 * polylines, tile overlays, padding, style and traffic flag in memory and tells the app's listeners through
 * their binders, as the module would.
 */
package standin.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHolder;
import unnamed.BinderWrapper;
import unnamed.MapClickCallback;
import unnamed.MapHandle;
import unnamed.MarkerDelegate;
import unnamed.MarkerOptionsCompat;
import unnamed.OnCameraMoveStartedListener;
import unnamed.PolylineDelegate;
import unnamed.PolylineOptions;
import unnamed.RemoteMap;
import unnamed.TileOverlayOptions;
import unnamed.TileOverlayRemote;
import unnamed.UiSettingsDelegate;

public final class StandInGoogleMap extends Binder implements RemoteMap {
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public final List<StandInMarker> markers = new ArrayList<>();
    public final List<StandInPolyline> polylines = new ArrayList<>();
    public final List<StandInTileOverlay> tileOverlays = new ArrayList<>();
    public final StandInUiSettings uiSettings = new StandInUiSettings();
    public final int[] padding = new int[4];
    public boolean traffic;
    public String styleJson;
    /** Size of the view showing this map, for fitting bounds; 0 until laid out. */
    public int widthPx;
    public int heightPx;
    /** Camera moves applied so far, animated or not. */
    public int cameraMoves;
    private IInterface idleListener;
    private IInterface moveStartedListener;
    private IInterface clickListener;
    private int nextId;

    public StandInGoogleMap() {
        attachInterface(this, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public MarkerDelegate I(MarkerOptionsCompat options) {
        StandInMarker marker = new StandInMarker(this, "m" + nextId++, options);
        markers.add(marker);
        return marker;
    }

    @Override
    public CameraPosition e1() {
        return camera;
    }

    @Override
    public UiSettingsDelegate J0() {
        return uiSettings;
    }

    @Override
    public void N(BaseHolder listener) {
        idleListener = listener;
    }

    @Override
    public void l1(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    @Override
    public void clear() {
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
    }

    @Override
    public boolean o() {
        return traffic;
    }

    @Override
    public void a(boolean enabled) {
        traffic = enabled;
    }

    @Override
    public boolean E0(MapStyleOptions style) {
        // A style counts as valid here whenever its JSON, after trimming, starts with "["; the
        // real map parses the whole style and returns false when that parsing fails.
        String json = style == null ? null : readStyleJson(style);
        if (json != null && !json.trim().startsWith("[")) {
            return false;
        }
        styleJson = json;
        return true;
    }

    private static String readStyleJson(MapStyleOptions style) {
        Parcel parcel = Parcel.obtain();
        try {
            style.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
            String json = null;
            while (parcel.dataPosition() < end) {
                int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
                if (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header) == 2) {
                    json = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                } else {
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            return json;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void T0(MapHandle update) throws RemoteException {
        move(update, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    @Override
    public void r1(MapHandle update) throws RemoteException {
        move(update, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    @Override
    public void k0(MapClickCallback listener) {
        clickListener = listener;
    }

    @Override
    public void n(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    @Override
    public PolylineDelegate addPolyline(PolylineOptions options) {
        StandInPolyline polyline = new StandInPolyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public TileOverlayRemote addTileOverlay(TileOverlayOptions options) {
        StandInTileOverlay overlay = new StandInTileOverlay(this, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Applies a camera update made by StandInCameraUpdates, telling the listeners. */
    void move(MapHandle update, int reason) throws RemoteException {
        // The move lands at once, with the move-started listener and then the idle listener told
        // before this returns; the real map plays an animated update over time and reports idle
        // only when it ends.
        StandInCameraUpdates.Move move = (StandInCameraUpdates.Move) BinderWrapper.unwrap(update);
        call(moveStartedListener, "com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", reason, null);
        LatLng target;
        float zoom;
        if (move.bounds != null) {
            target = move.bounds.getCenter();
            zoom = zoomToFit(move.bounds, move.padding);
        } else {
            target = move.target;
            zoom = move.zoom != null ? move.zoom : camera.zoom;
        }
        camera = new CameraPosition(target, Math.max(2f, Math.min(21f, zoom)), camera.tilt, camera.bearing);
        cameraMoves++;
        call(idleListener, "com.google.android.gms.maps.internal.IOnCameraIdleListener", null, null);
    }

    /** The largest zoom at which the bounds fit the view (256 px per world width at zoom 0). */
    float zoomToFit(LatLngBounds bounds, int paddingPx) {
        // An unmeasured view falls back to 256 px a side here, where the real map throws
        // IllegalStateException for a bounds update applied before the map has been laid out.
        int w = Math.max(1, (widthPx > 0 ? widthPx : 256) - 2 * paddingPx);
        int h = Math.max(1, (heightPx > 0 ? heightPx : 256) - 2 * paddingPx);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double zoomW = lngSpan <= 0 ? 21 : Math.log(w * 360.0 / (256.0 * lngSpan)) / Math.log(2);
        // Latitude is fitted as a flat span of degrees, while the real map's Mercator projection
        // stretches latitudes away from the equator, so there it picks a lower zoom for the same
        // bounds.
        double zoomH = latSpan <= 0 ? 21 : Math.log(h * 180.0 / (256.0 * latSpan)) / Math.log(2);
        return (float) Math.min(zoomW, zoomH);
    }

    /** The point under a pixel of the view: the camera target is the centre. */
    public LatLng pointAt(float x, float y) {
        double degreesPerPx = 360.0 / (256.0 * Math.pow(2, camera.zoom));
        double lng = camera.target.longitude + (x - widthPx / 2.0) * degreesPerPx;
        double lat = camera.target.latitude - (y - heightPx / 2.0) * degreesPerPx;
        return new LatLng(Math.max(-85, Math.min(85, lat)), lng);
    }

    /** A tap on the map at the given point: the click listener is told. */
    public void click(LatLng point) throws RemoteException {
        call(clickListener, "com.google.android.gms.maps.internal.IOnMapClickListener", null, point);
    }

    void remove(Object item) {
        markers.remove(item);
        polylines.remove(item);
    }

    /** Calls method 1 of a listener binder: with an int, a LatLng, or nothing. */
    private static void call(IInterface listener, String descriptor, Integer intArg, LatLng point) throws RemoteException {
        if (listener == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (intArg != null) {
                data.writeInt(intArg);
            }
            if (point != null) {
                data.writeInt(1);
                point.writeToParcel(data, 0);
            }
            listener.asBinder().transact(1, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
