/*
 * Turns each map delegate call into a Binder transaction on the remote object passed to the
 * constructor. Each method gets a parcel from obtainParcel and writes its arguments. Calls with no
 * result then go through transactNoReply, and calls with a result go through transactAndRead, read
 * one value and recycle the reply. Sub-objects come back as binders. These are resolved to a local
 * object when one exists and are otherwise wrapped in a matching proxy. The class keeps no state
 * of its own; the binder and the interface name go to the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

/** Binder proxy for IGoogleMapDelegate. */
public final class GoogleMapDelegateProxy extends RemoteProxyBase implements MapDelegate {

	/**
	 * Each method sends a fixed transaction code with its arguments in a fixed order. Both must
	 * match what the remote delegate expects.
	 */
	public GoogleMapDelegateProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
	}

	@Override
	public final boolean removeMapObject(MapObjectOptions mapObject) throws RemoteException {
		Parcel data = obtainParcel();
		// Uses writeParcelable rather than the nullable variant that the listener and map handle
		// setters use, so the write form here has to stay in step with how the remote side reads
		// this argument.
		ParcelUtil.writeParcelable(data, mapObject);
		Parcel reply = transactAndRead(91, data);
		// Booleans travel as ints, and any nonzero value means true.
		boolean result = reply.readInt() != 0;
		// The result is read into a local before recycling, because the reply must not be touched
		// once it is recycled.
		reply.recycle();
		return result;
	}

	@Override
	public final MarkerDelegate addMarker(MarkerOptionsCompat markerOptionsCompat) throws RemoteException {
		Parcel data = obtainParcel();
		ParcelUtil.writeParcelable(data, markerOptionsCompat);
		// transactAndRead hands back the reply parcel, and this method owns it until the recycle
		// call below.
		Parcel reply = transactAndRead(11, data);
		MarkerDelegate markerDelegate;
		IBinder binder = reply.readStrongBinder();
		int i = MarkerDelegateCreator.VERSION;
		// A null binder in the reply gives a null delegate. In the same process,
		// queryLocalInterface returns the object itself. Otherwise the binder is wrapped in a
		// proxy.
		if (binder == null) {
			markerDelegate = null;
		} else {
			// queryLocalInterface only finds a local object registered under exactly this
			// interface name, so a wrong string would always fall through to the proxy branch.
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
			markerDelegate = queryLocalInterface instanceof MarkerDelegate ? (MarkerDelegate) queryLocalInterface : new MarkerDelegateProxy(binder);
		}
		reply.recycle();
		return markerDelegate;
	}

	@Override
	public final float getMaxZoomLevel() throws RemoteException {
		// No arguments are written, so the empty parcel from obtainParcel is sent as is, and the
		// reply holds a single float.
		Parcel reply = transactAndRead(2, obtainParcel());
		float result = reply.readFloat();
		reply.recycle();
		return result;
	}

	@Override
	public final UiSettingsDelegate getUiSettings() throws RemoteException {
		// This follows the same null check, local lookup and proxy fallback as addMarker, but
		// reads the binder without writing any argument first.
		Parcel reply = transactAndRead(25, obtainParcel());
		UiSettingsDelegate uiSettingsDelegate;
		IBinder binder = reply.readStrongBinder();
		if (binder == null) {
			uiSettingsDelegate = null;
		} else {
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
			uiSettingsDelegate = queryLocalInterface instanceof UiSettingsDelegate ? (UiSettingsDelegate) queryLocalInterface : new UiSettingsDelegateProxy(binder);
		}
		reply.recycle();
		return uiSettingsDelegate;
	}

	@Override
	public final void setOnCameraChangeListener(CameraChangeListener cameraChangeListener) throws RemoteException {
		Parcel data = obtainParcel();
		// The listener may be null, so it is written in the nullable form.
		ParcelUtil.writeParcelableNullable(data, cameraChangeListener);
		// Void calls use transactNoReply, so no reply parcel is returned here and there is nothing
		// to recycle.
		transactNoReply(99, data);
	}

	@Override
	public final void setMinZoomPreference(float minZoom) throws RemoteException {
		Parcel data = obtainParcel();
		// The float is written raw, with no range check, so whatever value the caller gives
		// reaches the remote side unchanged.
		data.writeFloat(minZoom);
		transactNoReply(92, data);
	}

	@Override
	public final void animateCamera(MapHandle map) throws RemoteException {
		Parcel data = obtainParcel();
		ParcelUtil.writeParcelableNullable(data, map);
		transactNoReply(5, data);
	}

	@Override
	public final void setMaxZoomPreference(float maxZoom) throws RemoteException {
		Parcel data = obtainParcel();
		data.writeFloat(maxZoom);
		transactNoReply(93, data);
	}

	@Override
	public final void setMyLocationEnabled(boolean enabled) throws RemoteException {
		Parcel data = obtainParcel();
		int i = ParcelUtil.VERSION;
		// The boolean is sent as the int 1 or 0, the same encoding that isMyLocationEnabled
		// decodes when reading its reply.
		data.writeInt(enabled ? 1 : 0);
		transactNoReply(22, data);
	}

	@Override
	public final float getMinZoomLevel() throws RemoteException {
		Parcel reply = transactAndRead(3, obtainParcel());
		float result = reply.readFloat();
		reply.recycle();
		return result;
	}

	@Override
	public final void clear() throws RemoteException {
		// Only the empty parcel is sent. This is the one setter-style call here with no arguments
		// at all.
		transactNoReply(14, obtainParcel());
	}

	@Override
	public final PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException {
		Parcel data = obtainParcel();
		ParcelUtil.writeParcelable(data, polylineOptions);
		// The reply binder is resolved the same way as in addMarker, using the polyline interface
		// name and PolylineDelegateProxy as the fallback.
		Parcel reply = transactAndRead(9, data);
		PolylineDelegate polylineDelegate;
		IBinder binder = reply.readStrongBinder();
		int i = PolylineDelegateCreator.VERSION;
		if (binder == null) {
			polylineDelegate = null;
		} else {
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
			polylineDelegate = queryLocalInterface instanceof PolylineDelegate ? (PolylineDelegate) queryLocalInterface : new PolylineDelegateProxy(binder);
		}
		reply.recycle();
		return polylineDelegate;
	}

	@Override
	public final CameraPosition getCameraPosition() throws RemoteException {
		Parcel reply = transactAndRead(1, obtainParcel());
		// The camera position is read with CameraPosition.CREATOR before the reply is recycled.
		CameraPosition cameraPosition = ParcelUtil.readParcelable(reply, CameraPosition.CREATOR);
		reply.recycle();
		return cameraPosition;
	}

	@Override
	public final void setOnMapClickListener(MapClickListener onMapClickListener) throws RemoteException {
		Parcel data = obtainParcel();
		ParcelUtil.writeParcelableNullable(data, onMapClickListener);
		transactNoReply(28, data);
	}

	@Override
	public final void setOnPoiClickListener(PoiClickListener poiClickListener) throws RemoteException {
		Parcel data = obtainParcel();
		ParcelUtil.writeParcelableNullable(data, poiClickListener);
		transactNoReply(96, data);
	}

	@Override
	public final void setPadding(int left, int top, int right, int bottom) throws RemoteException {
		Parcel data = obtainParcel();
		// The remote side reads the padding as four ints in this order: left, top, right, bottom.
		data.writeInt(left);
		data.writeInt(top);
		data.writeInt(right);
		data.writeInt(bottom);
		transactNoReply(39, data);
	}

	@Override
	public final boolean isMyLocationEnabled() throws RemoteException {
		Parcel reply = transactAndRead(21, obtainParcel());
		int i = ParcelUtil.VERSION;
		boolean result = reply.readInt() != 0;
		reply.recycle();
		return result;
	}

	@Override
	public final TileOverlayRemote addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException {
		Parcel data = obtainParcel();
		ParcelUtil.writeParcelable(data, tileOverlayOptions);
		Parcel reply = transactAndRead(13, data);
		TileOverlayRemote tileOverlayRemote;
		IBinder binder = reply.readStrongBinder();
		int i = TileOverlayRemoteCreator.VERSION;
		if (binder == null) {
			tileOverlayRemote = null;
		} else {
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
			// The local check is against TileOverlayRemote, while the fallback wraps the binder in
			// TileOverlayDelegateProxy. A local object is therefore reused only if it implements
			// TileOverlayRemote.
			tileOverlayRemote = queryLocalInterface instanceof TileOverlayRemote ? (TileOverlayRemote) queryLocalInterface : new TileOverlayDelegateProxy(binder);
		}
		reply.recycle();
		return tileOverlayRemote;
	}

	@Override
	public final void moveCamera(MapHandle map) throws RemoteException {
		Parcel data = obtainParcel();
		ParcelUtil.writeParcelableNullable(data, map);
		// moveCamera and animateCamera write the same nullable handle and differ only in the
		// transaction code, 4 here and 5 there. The code alone decides which remote method runs.
		transactNoReply(4, data);
	}
}
